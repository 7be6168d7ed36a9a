package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Schließt das Update-Dialogfenster.
 */
final class CancelUpdateListener implements ActionListener {

    /**
     * The dialog this listener hides.
     */
    private UpdateDialog dialog;

    /**
     * Erzeugt einen Ereignis-Hörer, der in einem Update-Dialog, bei einem
     * Klick auf einen Knopf immer den Dialog verbirgt
     * @param dialog Der Dialog, auf den der Hörer wirkt.
     */
    CancelUpdateListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Only hides the dialog; it is not disposed, and the modal constructor call returns.
        this.dialog.setVisible(false);
    }
}
