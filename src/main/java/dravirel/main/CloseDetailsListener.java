package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Schließt das Dialogfenster, in dem Details zu etwas Anderem stehen.
 */
final class CloseDetailsListener implements ActionListener {

    /**
     * The dialog this listener hides.
     */
    private DetailsDialog dialog;

    /**
     * Erzeugt einen neuen Hörer, der den Dialog verbirgt.
     * @param dialog Der Dialog, auf den der Hörer wirkt.
     */
    CloseDetailsListener(DetailsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Hiding ends the modal wait in the constructor.
        this.dialog.setVisible(false);
    }
}
