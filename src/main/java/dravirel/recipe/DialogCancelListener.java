/*
 * Hides the given RecipeUploadDialog on any action it receives; RecipeUploadDialog binds it to the
 * Escape key, so Escape hides the dialog without disposing it or calling its upload listener.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener {
    
    /** upload dialog. */
    private RecipeUploadDialog dialog;

    /**
     * constructor.
     * @param dialog {@link RecipeUploadDialog}
     */
    DialogCancelListener(final RecipeUploadDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        dialog.setVisible(false);
    }
}
