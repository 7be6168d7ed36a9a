/*
 * Shows a modal dialog with a read-only, word-wrapped text and, when an address is given, a
 * website row and a button that opens it. The constructor builds the components, binds Escape to a
 * DetailsEscapeListener, fills the text and address, loads the icon, centres the dialog, applies
 * translated captions from the controller and finally shows itself. Because the dialog is modal,
 * the constructor returns only once the dialog is hidden by cancel, Escape or
 * OpenDetailsLinkListener, or disposed by closing the window.
 */
package dravirel.main;

import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;

import tmtemplate.Controller;

/**
 * Dialogfenster, in dem ein ausführlicher Text und, falls vorhanden, eine Internetadresse angezeigt werden.
 */
public final class DetailsDialog extends JDialog {

    private Controller controller;

    // Variables declaration - do not modify                     
    private JButton cancelButton;
    private JButton detailsButton;
    private JLabel websiteLabel;
    private JScrollPane scrollPane;
    private JTextArea detailsTextArea;
    /**
     * Package-visible so OpenDetailsLinkListener can read the address to open; it gets a real
     * value only when a non-empty url was passed.
     */
    JTextField urlField;
    // End of variables declaration                   

    /**
     * Erzeugt ein neues Dialog mit ausführlichen Text.
     * @param controller Das Controller-Objekt, das ein Objekt repräsentiert, das System-spezifische Funktionen bereitstellt.
     * @param details Der Text, der angezeigt werden soll.
     * @param url Internetadresse, zu der der Benutzer, wenn er will, weitergeleitet wird
     */
    public DetailsDialog(Controller controller, String details, String url) {
        // The owner is the controller's main window and true makes the dialog modal, so the final
        // setVisible(true) blocks until the dialog is hidden.
        super(controller.getGui(), true);
        initComponents();

        // Let pressing Escape close this dialog
        getRootPane().registerKeyboardAction(new DetailsEscapeListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);


        this.controller = controller;
        detailsTextArea.setText(details);

        // Should the user be sent to a website?
        if (url == null || url.isEmpty()) {
            // A null or empty url hides the whole website row and the details button, leaving just
            // the text and the cancel button.
            urlField.setVisible(false);
            websiteLabel.setVisible(false);
            detailsButton.setVisible(false);
        }
        else {
            urlField.setText(url);
        }

        // Set icon image of this dialog
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png"));
        // The tracker blocks until the icon has fully loaded, so the window icon is not set from a
        // partly loaded image; an interruption is ignored and the icon is set as it is.
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(icon, 0);
        try {
            tracker.waitForAll();
        }
        catch (InterruptedException ex) {
        }
        setIconImage(icon);

        this.pack();
        cancelButton.requestFocus();

        // Position dialog in screen center
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        // Integer division centres the dialog: on a 1920 by 1080 screen a 700 by 250 dialog lands
        // at (610, 415); a dialog larger than the screen gets negative coordinates.
        setLocation((screenSize.width - this.getWidth()) / 2,
                (screenSize.height - this.getHeight()) / 2);

        // Übersetze die Beschriftungen der GUI-Objekte
        this.setTitle(this.controller.s("tm12_reze"));
        this.websiteLabel.setText(this.controller.s("internetseite") + ":");
        this.detailsButton.setText(this.controller.s("mehr_details"));
        this.cancelButton.setText(this.controller.s("abbrechen"));
        

        // Every setup step must come before this call, because for a modal dialog it blocks until
        // the dialog is hidden.
        setVisible(true);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        cancelButton = new JButton();
        detailsButton = new JButton();
        websiteLabel = new JLabel();
        urlField = new JTextField();
        scrollPane = new JScrollPane();
        detailsTextArea = new JTextArea();

        // Closing through the window frame disposes the dialog, whereas the buttons and Escape
        // only hide it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Updates");
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CloseDetailsListener(this));
        detailsButton.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png"))); // NOI18N
        detailsButton.setText("Mehr Details");
        // The listener gets the dialog itself so it can read urlField and hide the dialog after
        // opening the address.
        detailsButton.addActionListener(new OpenDetailsLinkListener(this));

        websiteLabel.setText("Internetseite:");

        urlField.setEditable(false);
        urlField.setText("jTextField1");

        detailsTextArea.setEditable(false);
        detailsTextArea.setColumns(20);
        detailsTextArea.setFont(UIManager.getFont("TextField.font"));
        // Wrapping at word boundaries keeps long text inside the width the layout gives the scroll
        // pane, so only vertical scrolling is needed.
        detailsTextArea.setLineWrap(true);
        detailsTextArea.setRows(5);
        detailsTextArea.setWrapStyleWord(true);
        scrollPane.setViewportView(detailsTextArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the scroll pane prefers 654 pixels and may grow without limit; the
        // zero-to-unbounded gap in the button row pushes both buttons to the right edge, and the
        // url field stretches to fill the row beside its label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(detailsButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cancelButton))
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(websiteLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(urlField)))
                    .addContainerGap())
        );
        // Vertically the scroll pane prefers 156 pixels and takes any extra height, while the url
        // field is held at its preferred height and each lower row aligns its items on the text
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(urlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(websiteLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(detailsButton))
                    .addContainerGap())
        );

        pack();
    }// </editor-fold>                        
}
