/*
 * Shows and edits a recipe row's favorite flag and notes. The constructor lays out a checkbox
 * above a word-wrapped text area, fills both from columns 20 and 22 of the given DataboxZeile, and
 * registers both with the edit panel, in that order. saveTo writes the two values back as "J" or
 * "N" and the notes text.
 */
package dravirel.recipe;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;

/**
 * panel favorite
 */
public final class RecipeFavoritePanel extends JPanel {

    /**
     * Static, so every new panel overwrites this single shared value with the localized notes
     * title.
     */
    public static String notesTitle;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile zeile;
    private JCheckBox favoriteBox = new JCheckBox();
    private JScrollPane scrollPane = new JScrollPane();
    private JTextArea notesArea = new JTextArea();

    /**
     * constructor
     * @param controller controller
     * @param editPanel edit panel
     * @param zeile DataboxZeile to edit
     * @param uuid unused
     * @param timestamp unused
     */
    public RecipeFavoritePanel(final Controller controller, final InterfacePanel_Edit editPanel, final DataboxZeile zeile, final String uuid, final String timestamp) {

        favoriteBox.setText("Lieblingsrezept");

        notesArea.setColumns(20);
        notesArea.setFont(UIManager.getFont("TextField.font"));
        notesArea.setLineWrap(true);
        notesArea.setRows(5);
        notesArea.setWrapStyleWord(true);
        scrollPane.setViewportView(notesArea);

        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(favoriteBox).addGap(0, 0, Short.MAX_VALUE)).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
            ).addContainerGap()
        ));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addComponent(favoriteBox).addGap(18, 18, 18)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE).addContainerGap()
        ));

        // Stored after the layout but before initGUI, updateFields and initListeners, which read
        // controller, zeile and editPanel respectively.
        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;

        initGUI();
        updateFields();
        initListeners();
    }

    private void initGUI() {
        notesTitle = controller.s("meine_notizen");
        favoriteBox.setText(controller.s("lieblingsrezept"));
    }

    private void updateFields() {
        // Reset first, so a null row leaves an unchecked box and empty notes.
        favoriteBox.setSelected(false);
        notesArea.setText("");
        if (zeile == null) {
            return;
        }
        // Column 20 holds the favorite flag, with "J" meaning selected and any other value meaning
        // not selected.
        if (zeile.get(20).equals("J")) {
            favoriteBox.setSelected(true);
        } else {
            favoriteBox.setSelected(false);
        }
        notesArea.setText(zeile.get(22));
    }

    /**
     * Called after updateFields, so the initial setText and setSelected calls happen before these
     * registrations.
     */
    private void initListeners() {
        TmListeners.initListener(editPanel, notesArea, 0);
        TmListeners.initListener(editPanel, favoriteBox, 0);
    }

    /**
     * saves favorite and notes to DataboxZeile
     * @param zeile DataboxZeile to save
     */
    public void saveTo(final DataboxZeile zeile) {
        // Only "J" or "N" is written, and updateFields reads anything but "J" as unchecked, so the
        // flag keeps its meaning across a save and reload. The row written is the parameter, which
        // need not be the row loaded in the constructor.
        if (favoriteBox.isSelected()) {
            zeile.set(20, "J");
        } else {
            zeile.set(20, "N");
        }
        zeile.set(22, notesArea.getText());
    }
}
