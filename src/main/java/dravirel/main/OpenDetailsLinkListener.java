/*
 * Opens the address from the details dialog's url field in the browser, then hides the dialog; if
 * opening throws, the exception is dropped and the dialog stays open.
 */
package dravirel.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.Controller;

final class OpenDetailsLinkListener implements ActionListener {

    private DetailsDialog dialog;


    OpenDetailsLinkListener(DetailsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            Controller.openUrlInBrowser(this.dialog.urlField.getText());
            this.dialog.setVisible(false);
        }
        catch (Exception ex) {
        }
    }
}
