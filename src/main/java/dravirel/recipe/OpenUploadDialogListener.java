/*
 * Starts the upload of the recipe shown in a RecipePanel: it validates the input, requires a main
 * image, saves, then opens RecipeUploadDialog with an UploadCallback bound to that panel.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenUploadDialogListener implements ActionListener {

    private RecipePanel owner;

    OpenUploadDialogListener(RecipePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        if (!owner.sindEingabenKorrekt()) {
            return;
        }
        if (!owner.basicPanel.hasImage()) {
            owner.controller.showFehler(owner.controller.s("rezepte_ohne_bilder_koennen_nicht_hochgeladen_werden."));
            owner.tabbedPane.setSelectedComponent(owner.basicPanel); // Make tab visible
            owner.basicPanel.chooseImage(); // Let user choose the image
            return;
        }
        // Saving first matters because uploadRecipe reads currentRecipe, which for a new recipe
        // stays null until saveRecipe adds the row.
        owner.saveRecipe();
        // Dialog
        RecipeUploadDialog dlg = new RecipeUploadDialog(owner.controller, new UploadCallback(owner));
        dlg.setVisible(true);
    }
}
