/*
 * Edits one recipe row of table 2200 in a tab supplied by an InterfaceOpenReiter. Its fields are
 * spread over RecipeEditPanel, RecipeStepPanel, RecipeFavoritePanel and, for rows whose column 24
 * is "J", a CommentsPanel. The constructor builds only the buttons and layout; the sub-panels are
 * created in setObjToGui, so that call must come before anything that uses basicPanel or
 * favoritePanel. Saving runs setGuiToObj, which writes the uuid and lets the sub-panels fill the
 * row, then adds or updates the row in the controller's data. uploadRecipe turns the saved row and
 * its ingredient and step rows into XML and sends that, the images and an info file through
 * RecipeWebClient.
 */
package dravirel.recipe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dravirel.RecipeWebClient;
import dravirel.rating.CommentsPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.dto.DtoUtils;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUUID;
import tmtemplate.tmUtils.TmUtils;

/**
 *
 * Base panel containing all rezepte sub-panels
 */
public final class RecipePanel extends JPanel implements InterfacePanel_Edit {

    //
    // Attributes
    //
    Controller controller;
    /**
     * Host of the tab; it is used to refresh the journal table, to rename this tab and to close
     * tabs.
     */
    private InterfaceOpenReiter tabHost;
    /**
     * Row being edited; it is null for a new recipe until saveRecipe stores the newly added row
     * here.
     */
    DataboxZeile currentRecipe;
    /**
     * Written to column 4 on save. It is a fresh TmUUID for a new recipe and otherwise column 4 of
     * the shown row, and it is handed to the sub-panels.
     */
    private String uuid = "";
    /**
     * Set to true only as the last step of the constructor and reported by isFormInitialisiert.
     */
    private boolean formInitialized = false;

    //
    // Basic data panel
    //
    RecipeEditPanel basicPanel;

    //
    // Subpanels
    //
    private RecipeStepPanel stepsPanel;
    private RecipeFavoritePanel favoritePanel;
    private CommentsPanel commentsPanel;
    /**
     * Table in the controller's data that recipe rows are added to and updated in.
     */
    private int tableId = 2200;

    //
    // GUI Components
    //
    private JButton saveButton;
    private JButton uploadButton;
    /**
     * Package-visible so that OpenUploadDialogListener can switch to the basic data tab.
     */
    JTabbedPane tabbedPane;

    /**
     * Creates new form
     */
    public RecipePanel(Controller controller, InterfaceOpenReiter beimOeffnen, DataboxZeile rezept) {
        tabbedPane = new javax.swing.JTabbedPane();
        saveButton = new javax.swing.JButton();
        uploadButton = new javax.swing.JButton();

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        // Save starts disabled; its enabled state also serves as the unsaved-changes flag that
        // tabEscFragen reads.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new SaveButtonListener(this));

        uploadButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
        uploadButton.setText("Rezept hochladen");
        uploadButton.addActionListener(new OpenUploadDialogListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(saveButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(uploadButton)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(saveButton)
                                        .addComponent(uploadButton))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE))
        );
        // The collaborators are stored after the layout is built, and the German button labels set
        // above are replaced with localized text below.
        this.controller = controller;
        this.tabHost = beimOeffnen;
        this.currentRecipe = rezept;

        // Lokalisierung
        saveButton.setText(controller.s("speichern"));
        uploadButton.setText(controller.s("rezept_hochladen"));
        // Hidden by default; setObjToGui shows it for a new recipe or for a row whose column 24 is
        // empty.
        uploadButton.setVisible(false);
        formInitialized = true;
    }

    //
    // Mandatory InterfacePanel_Edit
    //
    @Override
    public final String getPanelTitelEdit() {
        // Relies on basicPanel, which exists only after setObjToGui has run.
        return basicPanel.getTitleText();
    }

    @Override
    public final String getPanelTitelNew() {
        return controller.s("neues_rezept");
    }

    @Override
    public final void setObjToGui(DataboxZeile o) {
        // For a new recipe a fresh uuid is generated and save is enabled at once, so the empty
        // form can be stored.
        if (o == null) {
            uuid = TmUUID.getUUID();
            saveButton.setEnabled(true);
            uploadButton.setVisible(true);
        } else {
            uuid = o.get(4);

            // Check if already uploaded
            // An empty column 24 counts as not uploaded yet.
            if (o.get(24).isEmpty()) {
                uploadButton.setVisible(true);
            }
        }
        // One timestamp is shared by the edit and favorite panels, so both receive the same value.
        final String currentTimestamp = TmTimestamp.getCurTimeStamp();

        // Fetch images of the recipe that are missing locally
        if (currentRecipe != null && currentRecipe.get(24).equalsIgnoreCase("J")) {
            // The download key is column 6 of o without its first three characters, so o must be
            // non-null here and that value at least three characters long.
            String recipeNumber = o.get(6).substring(3);
            // Download main image
            String imageName = currentRecipe.get(15);
            String pfad = controller.getImageVerz() + File.separator + imageName;
            File tempFile;
            if (!(tempFile = new File(pfad)).exists() || tempFile.length() == 0) {
                try {
                    RecipeWebClient.downloadFile(recipeNumber, imageName, controller.getImageVerz());
                } catch (IOException ex) {
                    // A failed download only shows the error, and processing goes on with the
                    // remaining images.
                    controller.showFehler(ex.toString());
                }
            }
            // Download all step images
            List<DataboxZeile> steps = controller.getData().getTabelle(2211, 0).getZeilen();
            for (DataboxZeile step : steps) {
                // Step belongs to current recipe
                if (step.get(0).equals(currentRecipe.get(4))) {
                    imageName = step.get(2);
                    pfad = controller.getImageVerz() + File.separator + imageName;
                    if (!(tempFile = new File(pfad)).exists() || tempFile.length() == 0) {
                        try {
                            RecipeWebClient.downloadFile(recipeNumber, imageName, controller.getImageVerz());
                        } catch (IOException ex) {
                            controller.showFehler(ex.toString());
                        }
                    }
                }
            }
        }
        // Panel 1 - Rezept Basisdaten
        basicPanel = new RecipeEditPanel(controller, this, currentRecipe, uuid, currentTimestamp);
        tabbedPane.add(RecipeEditPanel.generalText, basicPanel);
        // Panel 2 - Schritte
        stepsPanel = new RecipeStepPanel(controller, this, currentRecipe, uuid);
        tabbedPane.add(RecipeStepPanel.stepsLabel, stepsPanel);
        // Panel 3 - Favoriten
        favoritePanel = new RecipeFavoritePanel(controller, this, currentRecipe, uuid, currentTimestamp);
        tabbedPane.add(RecipeFavoritePanel.notesTitle, favoritePanel);
        // Panel 4 - Kommentare
        if (currentRecipe != null && currentRecipe.get(24).equalsIgnoreCase("J")) {
            commentsPanel = new CommentsPanel(controller, this);
            tabbedPane.add(CommentsPanel.title, commentsPanel);
        }
    }

    @Override
    public final void setGuiToObj(DataboxZeile o) {
        // The uuid is set first so the row is linked before the sub-panels write into it. Only the
        // basic and favorite panels write here; the steps panel is not called.
        o.set(4, uuid);
        // Save GUI data per subtabs
        basicPanel.saveToRow(o);
        favoritePanel.saveTo(o);
    }

    @Override
    public final boolean sindEingabenKorrekt() {
        // The basic panel's checks run first; after that FehlerMeldungController decides whether
        // errors are pending and shows them.
        if (!basicPanel.checkInput()) {
            return false;
        }
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Save original recipe
     */
    final void saveRecipe() {
        // Invalid input stops the save before anything is written.
        if (!sindEingabenKorrekt()) {
            return;
        }
        controller.setCursorWait();
        // A new recipe gets a fresh row from controller.newDto, which is filled and added and then
        // kept as currentRecipe, so later saves update that row instead of adding another.
        if (currentRecipe == null) {
            DataboxZeile newRecipe = controller.newDto();
            setGuiToObj(newRecipe);
            controller.getData().add(tableId, newRecipe);
            currentRecipe = newRecipe;
        } else {
            setGuiToObj(currentRecipe);
            controller.getData().updateTabelle(tableId, currentRecipe);
        }
        // The journal is refreshed and the tab is renamed to the title from the basic panel.
        tabHost.refreshTabelle(null);
        tabHost.refreshTabName(this, getPanelTitelEdit());
        // Disabling save marks the form as having no unsaved changes for tabEscFragen.
        saveButton.setEnabled(false);
        controller.setCursorDefault();
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    @Override
    public final boolean tabEscFragen() {
        // Returns true when save is disabled, which means no unsaved changes, and false while
        // changes are pending.
        if (!saveButton.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final String tabFrageTitle() {
        return controller.s("bestaetigung");
    }

    @Override
    public final String tabFrageMess() {
        return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }

    /**
     * Stores the row like saveRecipe but does not change the cursor, rename the tab or assign
     * currentRecipe. It returns false when the input is invalid.
     */
    @Override
    public final boolean tabEscClickSave() {
        if (!sindEingabenKorrekt()) {
            return false;
        }
        if (currentRecipe == null) {
            DataboxZeile newRecipe = controller.newDto();
            setGuiToObj(newRecipe);
            controller.getData().add(tableId, newRecipe);
        } else {
            setGuiToObj(currentRecipe);
            controller.getData().updateTabelle(tableId, currentRecipe);
        }
        tabHost.refreshTabelle(null);
        saveButton.setEnabled(false);
        return true;
    }

    @Override
    public final void tabEscClickCancel() {
        // NOP
    }

    @Override
    public final void feldeGeaendert(int column) {
        // A change reported for column 0 enables save; a change for column 10 only renames the tab
        // when a host exists. Other columns are ignored.
        if (column == 0) {
            saveButton.setEnabled(true);
        } else
            if (column == 10) {
                if (tabHost != null) {
                    tabHost.refreshTabName(getPanel(), getPanelTitelEdit());
                }
            }
    }

    @Override
    public final boolean isFormInitialisiert() {
        return formInitialized;
    }

    @Override
    public final void tabClose(int index) {
        tabHost.tabClose(index);
    }

    @Override
    public final DataboxZeile getObj() {
        return currentRecipe;
    }

    @Override
    public final void setEnterKeyListener(IListener listener) {
        // Not needed here
    }

    /**
     * These getters read basicPanel and so need setObjToGui to have run.
     */
    public final String getRecipeNumber() {
        return basicPanel.getNumber();
    }

    public final String getRecipeName() {
        return basicPanel.getTitle();
    }

    public final String getRecipeCategory() {
        return basicPanel.getCategory();
    }

    /**
     * Writes the recipe with its ingredients and steps as XML files and uploads them together with all images
     */
    final void uploadRecipe(String language, String comment) {
        String recipeUuid = currentRecipe.get(4);
        StringBuilder xml = new StringBuilder();
        xml.append("<TMFILE><REZEPT_UPLOAD>\n");
        // Columns 0 to 26 become elements named by their number, with "<" and ">" removed from
        // each value, e.g. "a<b>" becomes "ab". Column 25 is replaced by the chosen language.
        for (int i = 0; i <= 26; i++) {
            xml.append("<").append(i).append(">");
            String value = currentRecipe.get(i);
            // Column 25 carries the chosen language
            if (i == 25) {
                value = language;
            }
            xml.append(value.replaceAll("<", "").replaceAll(">", ""));
            xml.append("</").append(i).append(">\n");
        }
        xml.append("\n");
        xml.append("</REZEPT_UPLOAD>\n");
        xml.append("<REZEPT_ZUTATEN>\n\n");
        // Ingredients are the rows of table 2210 whose column 0 equals the recipe uuid; their
        // columns 0 to 4 are written.
        for (DataboxZeile ingredient : controller.getData().getTabelle(2210, 0).getZeilen()) {
            if (ingredient.get(0).equals(recipeUuid)) {
                xml.append("<REZEPT_ZUTAT_ITEM>\n");
                for (int i = 0; i <= 4; i++) {
                    xml.append("<").append(i).append(">");
                    xml.append(ingredient.get(i).replaceAll("<", "").replaceAll(">", ""));
                    xml.append("</").append(i).append(">\n");
                }
                xml.append("</REZEPT_ZUTAT_ITEM><br />\n\n");
            }
        }
        xml.append("</REZEPT_ZUTATEN>\n");
        xml.append("<REZEPT_SCHRITTE>\n\n");
        // stepCount is written as REZEPT_SCHRITTE_ANZ and into info.txt; the image named in each
        // matched step's column 2 is collected for upload.
        int stepCount = 0;
        List<String> stepImages = new ArrayList<>();
        for (DataboxZeile step : controller.getData().getTabelle(2211, 0).getZeilen()) {
            if (step.get(0).equals(recipeUuid)) {
                stepCount++;
                xml.append("<REZEPT_SCHRITT_ITEM>\n");
                for (int i = 0; i <= 4; i++) {
                    xml.append("<").append(i).append(">");
                    xml.append(step.get(i).replaceAll("<", "").replaceAll(">", ""));
                    xml.append("</").append(i).append(">\n");
                }
                xml.append("</REZEPT_SCHRITT_ITEM><br />\n\n");
                stepImages.add(step.get(2));
            }
        }
        xml.append("</REZEPT_SCHRITTE>\n");
        xml.append("<REZEPT_SCHRITTE_ANZ>");
        xml.append(stepCount);
        xml.append("</REZEPT_SCHRITTE_ANZ>");
        xml.append("</TMFILE>");

        // Files go to upload/<timestamp directory name> under the data directory, and the remote
        // directory gets the same name. Exceptions from mkdirs are ignored.
        String uploadDir = DtoUtils.getDataDir() + File.separator + "upload";
        String localDir = DtoUtils.getDataDir() + File.separator + "upload" + File.separator
                + TmTimestamp.getCurTimestampVerzname();
        String remoteDir = TmTimestamp.getCurTimestampVerzname();
        String xmlFile = localDir + File.separator + "upload.xml";
        String infoFile = localDir + File.separator + "info.txt";
        try {
            new File(uploadDir).mkdirs();
            new File(localDir).mkdirs();
        } catch (Exception e) {
        }
        TmUtils.writeFile(xmlFile, xml.toString());
        // A non-zero result from RecipeWebClient.uploadRecipe counts as failure and stops the upload at once.
        if (RecipeWebClient.uploadRecipe(controller, localDir + File.separator, "upload.xml", remoteDir) != 0) {
            controller.showFehler("Bitte versuchen Sie es sp\u00e4ter noch einmal.");
            return;
        }
        // Main image
        if (!currentRecipe.get(15).isEmpty()
                && RecipeWebClient.uploadRecipe(controller, controller.getImageVerz() + File.separator, currentRecipe.get(15), remoteDir) != 0) {
            controller.showFehler("Bitte versuchen Sie es sp\u00e4ter noch einmal.");
            return;
        }
        // Step images
        for (String image : stepImages) {
            if (RecipeWebClient.uploadRecipe(controller, controller.getImageVerz() + File.separator, image, remoteDir) != 0) {
                controller.showFehler("Bitte versuchen Sie es sp\u00e4ter noch einmal.");
                return;
            }
        }

        // The info file repeats the uuid, the language, the comment with its angle brackets
        // removed and the step count.
        StringBuilder info = new StringBuilder();
        info.append("<TMFILE><REZEPT_UPLOAD_BEST>\n");
        info.append("<REZEPT_UUID>");
        info.append(currentRecipe.get(4));
        info.append("</REZEPT_UUID>\n");
        info.append("<LANG>");
        info.append(language);
        info.append("</LANG>\n");
        info.append("<KOMMENT>");
        info.append(comment == null ? null : comment.replaceAll("<", "").replaceAll(">", ""));
        info.append("</KOMMENT>\n");
        info.append("<SCHRITTE>");
        info.append(stepCount);
        info.append("</SCHRITTE>\n");
        info.append("\n");
        info.append("</REZEPT_UPLOAD_BEST></TMFILE>");
        TmUtils.writeFile(infoFile, info.toString());
        // When the info upload fails, only a message is shown, because it is the last step.
        if (RecipeWebClient.uploadRecipe(controller, localDir + File.separator, "info.txt", remoteDir) != 0) {
            controller.showFehler("Bitte versuchen Sie es sp\u00e4ter noch einmal.");
        }
    }
}
