/*
 * Modal dialog in which the user picks a language and types a comment before uploading a recipe.
 * The constructor lays out a language combo, a comment area and an upload button, centers the
 * window on the screen, and binds Escape to hiding it. It then fills the combo with localized
 * language names and preselects the current application language. UploadButtonListener reads the
 * combo, the comment area, the controller and the listener through package-private fields when the
 * upload button is clicked.
 */
package dravirel.recipe;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

public final class RecipeUploadDialog extends JDialog {
    /** controller. */
    Controller controller;
    /** listener. */
    IListener listener;

    private JButton uploadButton;
    /** label language. */
    private JLabel languageLabel;
    private JScrollPane scrollPane;
    /** label comment. */
    private JLabel commentLabel;
    /** comment area. */
    JTextArea commentArea;
    /** combo language. */
    JComboBox languageBox;

    public RecipeUploadDialog(final Controller controller, final IListener listener) {
        // Modal and owned by the window returned by controller.getGui(), so setVisible(true)
        // blocks its caller until the dialog is hidden or disposed.
        super(controller.getGui(), true);
        
        languageLabel = new JLabel();
        languageBox = new JComboBox();
        uploadButton = new JButton();
        commentLabel = new JLabel();
        scrollPane = new JScrollPane();
        commentArea = new JTextArea();
        
        // Closing through the window frame disposes the dialog, while Escape and a finished upload
        // only hide it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        languageLabel.setText("Sprache:");
        
        // These initial entries do not survive: initLanguages clears the combo before adding the
        // localized names.
        languageBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        
        uploadButton.setIcon(new ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
        uploadButton.setText("Rezept hochladen");
        // The listener gets the dialog itself rather than copied values, because it reads the
        // combo and comment area only when clicked.
        uploadButton.addActionListener(new UploadButtonListener(this));
        
        commentLabel.setText("Kommentar:");
        
        commentArea.setColumns(20);
        commentArea.setFont(UIManager.getFont("TextField.font"));
        commentArea.setLineWrap(true);
        commentArea.setRows(5);
        commentArea.setWrapStyleWord(true);
        scrollPane.setViewportView(commentArea);

        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(uploadButton))
                    .addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(commentLabel).addComponent(languageLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(languageBox, 0, -1, Short.MAX_VALUE).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE))))
            .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(languageLabel).addComponent(languageBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(commentLabel)
                    .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18).addComponent(uploadButton).addContainerGap(-1, Short.MAX_VALUE)));
        // pack sizes the dialog from the layout above; the centering below uses getWidth and
        // getHeight, which would give the unpacked size if this came later.
        pack();

        // Assigned before initLanguages, which calls controller.s; the listener is kept for
        // UploadButtonListener to call.
        this.controller = controller;
        this.listener = listener;

        // Escape is routed through DialogCancelListener, which hides the dialog just as a cancel
        // action would.
        final ActionListener doAction = new DialogCancelListener(this);
        final KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW fires this binding whichever component inside the dialog has
        // focus.
        getRootPane().registerKeyboardAction(doAction, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        final Toolkit toolkit =  Toolkit.getDefaultToolkit ();
        final Dimension screenSize = toolkit.getScreenSize();
        // Centers on the screen; for example, a 1920x1080 screen and a 400x300 dialog give x =
        // (1920 - 400) / 2 = 760 and y = (1080 - 300) / 2 = 390.
        final int x = (screenSize.width - this.getWidth()) / 2;
        final int y = (screenSize.height - this.getHeight()) / 2;
        this.setLocation(x, y);
        initLanguages();
    }

    // fills the language combo and preselects the current application language
    private void initLanguages() {
        setTitle("Rezept hochladen");
        // The eleven names come from controller.s, so the list shows them in the user's current
        // language.
        final List<String> res = new ArrayList<String>();
        res.add(controller.s("deutsch"));
        res.add(controller.s("englisch"));
        res.add(controller.s("spanisch"));
        res.add(controller.s("franzoesisch"));
        res.add(controller.s("italienisch"));
        res.add(controller.s("japanisch"));
        res.add(controller.s("portugiesisch"));
        res.add(controller.s("russisch"));
        res.add(controller.s("chinesisch"));
        res.add(controller.s("arabisch"));
        res.add(controller.s("tuerkisch"));
        // Sorted by String natural order on the localized names, so the order of the combo depends
        // on the UI language.
        Collections.sort(res);

        languageBox.removeAllItems();

        for (final String item : res) {
            languageBox.addItem(item);
        }

        // The application language code picks which localized name to preselect; for example, "fr"
        // selects controller.s("franzoesisch"). Any code not listed here, and a null code, fall
        // back to the English name.
        final String ln = controller.getLang();
        if (ln != null) {
            if (ln.equals("de")) {
                TmUtils.setComboItem(controller.s("deutsch"), languageBox);
            } else if (ln.equals("ru")) {
                TmUtils.setComboItem(controller.s("russisch"), languageBox);
            } else if (ln.equals("fr")) {
                TmUtils.setComboItem(controller.s("franzoesisch"), languageBox);
            } else if (ln.equals("es")) {
                TmUtils.setComboItem(controller.s("spanisch"), languageBox);
            } else if (ln.equals("pt")) {
                TmUtils.setComboItem(controller.s("portugiesisch"), languageBox);
            } else if (ln.equals("it")) {
                TmUtils.setComboItem(controller.s("italienisch"), languageBox);
            } else if (ln.equals("pl")) {
                TmUtils.setComboItem(controller.s("polnisch"), languageBox);
            } else if (ln.equals("zh")) {
                TmUtils.setComboItem(controller.s("chinesisch"), languageBox);
            } else if (ln.equals("hi")) {
                TmUtils.setComboItem(controller.s("indisch"), languageBox);
            } else if (ln.equals("ar")) {
                TmUtils.setComboItem(controller.s("arabisch"), languageBox);
            } else if (ln.equals("ja")) {
                TmUtils.setComboItem(controller.s("japanisch"), languageBox);
            } else if (ln.equals("ko")) {
                TmUtils.setComboItem(controller.s("koreanisch"), languageBox);
            } else if (ln.equals("tr")) {
                TmUtils.setComboItem(controller.s("tuerkisch"), languageBox);
            } else if (ln.equals("dk")) {
                TmUtils.setComboItem(controller.s("daenisch"), languageBox);
            } else if (ln.equals("fi")) {
                TmUtils.setComboItem(controller.s("finnisch"), languageBox);
            } else if (ln.equals("no")) {
                TmUtils.setComboItem(controller.s("norwegisch"), languageBox);
            } else if (ln.equals("se")) {
                TmUtils.setComboItem(controller.s("schwedisch"), languageBox);
            } else {
                TmUtils.setComboItem(controller.s("englisch"), languageBox);
            }
        } else {
            TmUtils.setComboItem(controller.s("englisch"), languageBox);
        }
    }
}
