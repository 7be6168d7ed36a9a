package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the ingredient table as a pdf file.
 */
final class PdfButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    PdfButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    /**
     * The handler on RecipeEditPanel is static, so the stored panel goes with the event.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.pdfButtonActionPerformed(owner, e);
    }
}
