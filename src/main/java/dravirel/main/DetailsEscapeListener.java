/*
 * Hides the given details dialog when Escape is pressed, which ends the modal wait in its
 * constructor.
 */
package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsEscapeListener implements ActionListener {

    private DetailsDialog dialog;

    DetailsEscapeListener(DetailsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        this.dialog.setVisible(false);
    }
}
