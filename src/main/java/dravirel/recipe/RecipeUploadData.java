package dravirel.recipe;

/**
 * language code and comment of a recipe upload.
 */
public final class RecipeUploadData {
    /** language code. */
    private String language = "";
    /** comment. */
    private String comment = "";

    /**
     * Starts as an empty string, never null, until a language code is set.
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    /**
     * Empty until set; holds the raw text of the comment area.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

}
