/*
 * Turns the upload dialog's input into a RecipeUploadData and hands it to the dialog's IListener.
 * The selected language name is mapped back to a code and the comment is copied as typed. The wait
 * cursor is shown around the listener call, and then a confirmation appears and the dialog is
 * hidden.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.tmUtils.TmUtils;

final class UploadButtonListener implements ActionListener {
    /** upload dialog. */
    private RecipeUploadDialog dialog;

    /**
     * constructor.
     * @param dialog {@link RecipeUploadDialog}
     */
    UploadButtonListener(final RecipeUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // maps the selected language name back to its language code
        final String languageName = TmUtils.getComboValue(dialog.languageBox);
        // Defaults to "en"; a null or empty selection, and any name that matches none of the
        // branches, keep this value. Names are compared with controller.s output, so selecting
        // controller.s("japanisch") yields "ja".
        String language = "en";
        if (languageName == null || languageName.isEmpty()) {
            language = "en";
        } else if (languageName.equals(dialog.controller.s("deutsch"))) {
            language = "de";
        } else if (languageName.equals(dialog.controller.s("englisch"))) {
            language = "en";
        } else if (languageName.equals(dialog.controller.s("russisch"))) {
            language = "ru";
        } else if (languageName.equals(dialog.controller.s("franzoesisch"))) {
            language = "fr";
        } else if (languageName.equals(dialog.controller.s("spanisch"))) {
            language = "es";
        } else if (languageName.equals(dialog.controller.s("portugiesisch"))) {
            language = "pt";
        } else if (languageName.equals(dialog.controller.s("italienisch"))) {
            language = "it";
        } else if (languageName.equals(dialog.controller.s("polnisch"))) {
            language = "pl";
        } else if (languageName.equals(dialog.controller.s("chinesisch"))) {
            language = "zh";
        } else if (languageName.equals(dialog.controller.s("indisch"))) {
            language = "hi";
        } else if (languageName.equals(dialog.controller.s("arabisch"))) {
            language = "ar";
        } else if (languageName.equals(dialog.controller.s("japanisch"))) {
            language = "ja";
        } else if (languageName.equals(dialog.controller.s("koreanisch"))) {
            language = "ko";
        } else if (languageName.equals(dialog.controller.s("tuerkisch"))) {
            language = "tr";
        } else if (languageName.equals(dialog.controller.s("daenisch"))) {
            language = "dk";
        } else if (languageName.equals(dialog.controller.s("finnisch"))) {
            language = "fi";
        } else if (languageName.equals(dialog.controller.s("norwegisch"))) {
            language = "no";
        } else if (languageName.equals(dialog.controller.s("schwedisch"))) {
            language = "se";
        }

        final RecipeUploadData data = new RecipeUploadData();
        data.setLanguage(language);
        data.setComment(dialog.commentArea.getText());
        // updateListener runs synchronously on the event thread between the two cursor calls. If
        // it throws, the remaining lines are skipped, so the cursor stays in its wait state and
        // the dialog stays open.
        dialog.controller.setCursorWait();
        dialog.listener.updateListener(data);
        dialog.controller.setCursorDefault();
        // Shown whenever updateListener returns without throwing.
        dialog.controller.showBestaetigung("Rezept ist erfolgreich hochgeladen");
        // Hides rather than disposes the dialog, matching the Escape handling in
        // DialogCancelListener.
        dialog.setVisible(false);

    }

}
