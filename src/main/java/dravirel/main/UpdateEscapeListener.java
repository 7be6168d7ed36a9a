package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lässt das Update-Dialogfenster verschwinden.
 */
final class UpdateEscapeListener implements ActionListener {

    /**
     * The dialog hidden when Escape is pressed.
     */
    private UpdateDialog dialog;

    /**
     * Erzeugt einen Hörer, der auf Escape wirkt und das Dialogfenster, das bei einer
     * neuen Version den Benutzer Programm aktualisieren lässt, verbirgt.
     * @param dialog Das Update-Dialogfenster, das der Benutzer gerade sieht.
     */
    UpdateEscapeListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Hiding ends the modal wait just as the cancel button does.
        this.dialog.setVisible(false);
    }
}
