package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.Controller;

/**
 * Öffnet die Internetseite aus dem UpdateDialog-Dialogfenster im Browser und beendet
 * danach das Programm.
 */
final class DownloadListener implements ActionListener {

    /**
     * Read on click to get the address shown in the dialog.
     */
    private UpdateDialog dialog;

    /**
     * Erzeuge einen erneuet Hörer für einen Update-Dialog.
     * @param dialog Der Update-Dialog, das den Hörer verwendet.
     */
    DownloadListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            // The program ends only if opening the browser threw nothing; on failure the dialog
            // simply stays open.
            Controller.openUrlInBrowser(this.dialog.urlField.getText());
            System.exit(0);
        }
        catch (Exception ex) {
        }
    }
}
