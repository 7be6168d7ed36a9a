package dravirel.recipe;

import tmtemplate.einstellungen.IListener;

/**
 * Takes the language and comment chosen in the upload dialog and uploads the recipe.
 */
final class UploadCallback implements IListener {

    private RecipePanel owner;

    UploadCallback(RecipePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void updateListener(Object obj) {
        // The cast requires the upload dialog to hand over a RecipeUploadData; any other object
        // throws ClassCastException here.
        RecipeUploadData data = (RecipeUploadData) obj;
        owner.uploadRecipe(data.getLanguage(), data.getComment());
    }
}
