/*
 * Shows a modal dialog announcing an available version, with a website row and buttons to download
 * or cancel. The constructor builds the components, binds Escape to an UpdateEscapeListener, fills
 * the version and a language-dependent address, and loads the icon. It then packs and centres the
 * dialog twice: once with the initial texts, and again after the translated captions and an
 * optional heading font from the controller have changed the preferred size. The download button's
 * DownloadListener reads urlField, opens it in the browser and exits the program, while cancel and
 * Escape only hide the dialog, which lets the blocking setVisible(true) at the end of the
 * constructor return.
 */
package dravirel.main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;

import tmtemplate.Controller;

/**
 * Dialogfenster, das Hinweist, wenn eine neue Version des Programms verfügbar ist.
 * Wenn der Benutzer auf den Knopf klickt, wird er auf die Internetseite, auf der man
 * das Programm herunterladen kann, weitergeleitet.
 */
public final class UpdateDialog extends JDialog {
    private Controller controller;

    // Variables declaration - do not modify                     
    private JButton cancelButton;
    private JButton downloadButton;
    private JLabel headingLabel;
    private JLabel versionCaptionLabel;
    private JLabel versionLabel;
    private JLabel websiteLabel;
    /**
     * Package-visible so DownloadListener can read the address it opens.
     */
    JTextField urlField;
    // End of variables declaration                   

    /**
     * Erzeugt ein Updatedialog, das auf die aktuelle Version verweis und einen direkten Link
     * anbietet.
     * @param version Gibt an, welche Version verfügbar ist (Text).
     * @param controller Das Controller-Objekt, das ein Objekt repräsentiert, das System-spezifische Funktionen bereitstellt.
     */
    public UpdateDialog(Controller controller, String version) {
        // Modal with the controller's main window as owner, so setVisible(true) at the end blocks
        // until the dialog is hidden.
        super(controller.getGui(), true);
        initComponents();

        // Let pressing Escape close this dialog
        getRootPane().registerKeyboardAction(new UpdateEscapeListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.controller = controller;
        this.versionLabel.setText(version);
        // The address is built from a fixed prefix and the controller's language code, so each
        // language gets its own page; the field shows it read-only.
        String url = "http://vendor.example/" + controller.getLang() + "/recipe.php";
        urlField.setText(url);

        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png"));
        // Blocks until the icon image has loaded; an interruption is ignored and the icon is set
        // regardless.
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(icon, 0);
        try {
            tracker.waitForAll();
        }
        catch (InterruptedException ex) {
        }
        setIconImage(icon);

        // The first pack gives the dialog a real width and height for the centring below.
        this.pack();
        cancelButton.requestFocus();

        // Position dialog in screen center
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        // Integer division centres the dialog; for example, a 500 by 200 dialog on a 1920 by 1080
        // screen is placed at (710, 440).
        setLocation((screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);

        // Beschriftungen übersetzen
        this.setTitle(this.controller.s("programm_aktualisieren"));
        // Translated text is set after the first pack(); the dialog is packed and centred again
        // below.
        this.headingLabel.setText(this.controller.s("eine_neue_version_ist_verfuegbar"));
        // When the controller asks for other fonts, its font replaces the bold 18-point heading
        // font from initComponents; this happens before the second pack, so the new size is
        // measured.
        if (this.controller.showOtherFonts()) {
            this.headingLabel.setFont(this.controller.getOtherFont());
        }
        this.versionCaptionLabel.setText(this.controller.s("version") + ":");
        this.websiteLabel.setText(this.controller.s("internetseite") + ":");
        this.downloadButton.setText(this.controller.s("kostenlos_herunterladen"));
        this.cancelButton.setText(this.controller.s("abbrechen"));
        // Repacking measures the translated captions and the heading font, and the recentring
        // reuses the screen size read earlier.
        this.pack();
        setLocation((screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);

        // Every setup step must come before this call, because for a modal dialog it blocks until
        // cancel, Escape or closing the window hides it.
        setVisible(true);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        versionCaptionLabel = new JLabel();
        versionLabel = new JLabel();
        cancelButton = new JButton();
        downloadButton = new JButton();
        headingLabel = new JLabel();
        websiteLabel = new JLabel();
        urlField = new JTextField();

        setTitle("Updates");
        versionCaptionLabel.setText("Version:");
        versionLabel.setText("jLabel2");
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelUpdateListener(this));

        downloadButton.setIcon(new ImageIcon(getClass().getResource("/import 24-24.png"))); // NOI18N
        downloadButton.setText("Kostenlos herunterladen");
        // DownloadListener opens urlField's address and ends the whole program with System.exit(0)
        // if that succeeds.
        downloadButton.addActionListener(new DownloadListener(this));
        // Style 1 is Font.BOLD, giving an 18-point bold heading unless the constructor replaces
        // it.
        headingLabel.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        headingLabel.setText("Eine neue Version ist verfügbar");
        websiteLabel.setText("Internetseite:");

        urlField.setEditable(false);
        urlField.setText("jTextField1");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally a zero-to-unbounded gap that prefers 126 pixels pushes download and cancel
        // to the right; the captions share a right-aligned column, the version label stays left,
        // and the url field stretches to the dialog's width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(0, 126, Short.MAX_VALUE)
                            .addComponent(downloadButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cancelButton))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(headingLabel)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(websiteLabel)
                                .addComponent(versionCaptionLabel))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(versionLabel)
                                    .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(urlField))))
                    .addContainerGap())
        );
        // Vertically the rows stack as heading, version, website, then buttons; the gap before the
        // buttons prefers 21 pixels and absorbs extra height, while the url field keeps its
        // preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(headingLabel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(versionCaptionLabel)
                        .addComponent(versionLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(websiteLabel)
                        .addComponent(urlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(downloadButton))
                    .addContainerGap())
        );

        pack();
    }// </editor-fold>                        
}
