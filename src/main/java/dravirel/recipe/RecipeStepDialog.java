/*
 * Modal dialog that creates or edits one recipe step, made of an image, a description and a list
 * of ingredient names. The constructor builds the widgets, translates their labels and, when given
 * an existing row, fills them from it. The ingredients live as rows of a one-column table and are
 * joined into one newline-separated string only when the row is written. save checks that
 * description and image are set, then either inserts a new row into table 2211 or updates the
 * given one, passes the row to the update listener and hides the dialog. The static helpers take
 * the dialog as an explicit argument and work on its package-visible fields.
 */
package dravirel.recipe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import dravirel.RecipeWebClient;
import dravirel.panels.IngredientDetailPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.images.ScalablePane;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;

/**
 * Recipe-Schritt bearbeiten
 */
public final class RecipeStepDialog extends JDialog implements TmListenersInterface {

    // Schutz-Zeug
    private boolean formInitialized = false;
    // Tabelle, in der die Schritte gespeichert werden
    private int tableId = 2211;
    /**
     * Assigned in the constructor only after initComponents has run, so nothing reached from
     * initComponents may use it.
     */
    Controller controller;

    private String recipeId = ""; // ID des Rezepts, zu dem der Schritt gehört
    private DataboxZeile dataRow; // Datenzeile des Rezeptschritts
    private int position = 0;
    /**
     * Relative to controller.getImageVerz(); an empty value means no image, which save rejects.
     */
    String imagePath = ""; // relative Pfad
    private IListener listener;

    private JPanel descriptionPanel;
    private JPanel imageHolder;
    private JPanel ingredientsPanel;
    private JPanel imagePanel;
    private JScrollPane descriptionScrollPane;
    private JScrollPane ingredientsScrollPane;
    /**
     * One ingredient name per row, in column 0; getIngredientsText and addIngredients convert
     * between these rows and the stored text.
     */
    JTable ingredientTable;
    private JTextArea descriptionArea;
    private JButton addIngredientButton;
    private JButton chooseImageButton;
    private JButton saveButton;
    private JButton cancelButton;
    private JPanel mainPanel;
    /**
     * Kept enabled only while at least one table row is selected, by the selection listener added
     * in the constructor.
     */
    JButton deleteIngredientButton;

    public RecipeStepDialog(final Controller _mainController, String _recipeId, DataboxZeile _dataRow, int _position,
	    IListener updateListener) {
	// Modal, so while it is shown the owner window gets no input until save or cancel hides the
	// dialog.
	super(_mainController.getGui(), true);
	initComponents();

	// Make ESC close dialog
	RecipeCloseListener closeListener = new RecipeCloseListener(this);
	KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	// WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child component has the focus.
	getRootPane().registerKeyboardAction(closeListener, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

	// Dialog mittig anzeigen
	Toolkit t = Toolkit.getDefaultToolkit();
	Dimension dim = t.getScreenSize();
	// Uses the size set by pack() at the end of initComponents, which is why this runs afterwards;
	// for a 1920x1080 screen and a 900x500 dialog the corner is (510, 290).
	setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);

	// Mit Infos belegen
	controller = _mainController;
	recipeId = _recipeId;
	dataRow = _dataRow;
	position = _position;
	listener = updateListener;

	// Frame-Titel, Labels übersetzen
	setTitle(controller.s("rezeptschritt"));
	((TitledBorder) imagePanel.getBorder()).setTitle(controller.s("bild"));
	chooseImageButton.setText(controller.s("bild_auswaehlen..."));
	((TitledBorder) descriptionPanel.getBorder()).setTitle(controller.s("beschreibung"));
	((TitledBorder) ingredientsPanel.getBorder()).setTitle(controller.s("zutaten"));
	// The header is changed through the column model because the table model was built with a
	// fixed column name.
	ingredientTable.getColumnModel().getColumn(0).setHeaderValue(controller.s("zutat"));
	saveButton.setText(controller.s("speichern"));
	cancelButton.setText(controller.s("abbrechen"));

	TmTabelle.setStyle(ingredientTable);
	TmTextArea.turnOffTabs(descriptionArea);

	// No row is selected yet; the selection listener below takes over enabling from here on.
	deleteIngredientButton.setEnabled(false);

	// A null row means a new step: the fields stay empty and save will insert instead of update.
	if (dataRow != null) {
	    // imagePath must be set before loadImage, which reads the field rather than taking a
	    // parameter.
	    imagePath = dataRow.get(2);
	    descriptionArea.setText(dataRow.get(4));
	    loadImage();

	    // Column 3 holds the ingredient names joined by newlines, as written by writeToRow.
	    addIngredients(dataRow.get(3));
	}

	// Model-Listener, um Disabled/Enabled zu ändern
	ingredientTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

	    @SuppressWarnings("synthetic-access")
	    @Override
	    public void valueChanged(ListSelectionEvent arg0) {
		int rows[] = ingredientTable.getSelectedRows();
		// Enabled for one or more selected rows, disabled when the selection becomes empty.
		if (rows.length > 0) {
		    deleteIngredientButton.setEnabled(true);
		} else {
		    deleteIngredientButton.setEnabled(false);
		}
	    }
	});

	// Set last so isFormInitialisiert reports false for as long as the fields are being filled.
	formInitialized = true;
    }

    /**
     * Fülllt das Row-Dto mit Daten
     * 
     * @param row
     */
    private void writeToRow(DataboxZeile row) {
	// Column layout shared with the constructor: 0 recipe id, 1 position, 2 relative image path, 3
	// ingredient text, 4 description.
	row.set(0, recipeId);
	// The position is stored as a decimal string, e.g. 3 becomes "3".
	row.set(1, position + "");
	row.set(2, imagePath);
	row.set(3, getIngredientsText());
	row.set(4, descriptionArea.getText());
    }

    /**
     * Fügt die einzelnen Zutaten der JTable zu
     * 
     * @param ingredientsText
     */
    private void addIngredients(String ingredientsText) {
	// An empty string adds no rows, so a step without ingredients shows an empty table.
	if (ingredientsText.isEmpty())
	    return; // keine Zutaten vorhanden

	DefaultTableModel model = (DefaultTableModel) ingredientTable.getModel();

	// "Salt\nPepper" becomes two rows; String.split drops trailing empty pieces, but an empty
	// piece between two newlines still becomes an empty row.
	String[] ingredients = ingredientsText.split("\n");
	for (int i = 0; i < ingredients.length; i++) {
	    String[] newRow = { ingredients[i] };
	    model.addRow(newRow);
	}
    }

    /**
     * Erstellt Text für alle Zutaten. Mehrere Zutaten in einer Zeile werden mit \n getrennt
     * 
     * @return
     */
    private String getIngredientsText() {
	// Inverse of addIngredients: rows "Salt" and "Pepper" give "Salt\nPepper", with no trailing
	// newline; an empty table gives "".
	String text = "";
	for (int i = 0; i < ingredientTable.getRowCount(); i++) {
	    // The cast holds because every row is added as a String array by addIngredients or
	    // addIngredientRow.
	    String ingredient = (String) ingredientTable.getValueAt(i, 0);
	    if (text.isEmpty()) {
		text = ingredient;
	    } else {
		text += "\n" + ingredient;
	    }
	}
	return text;
    }

    /**
     * Läd das Bild, das im imagePath angegeben ist
     */
    void loadImage() {
	// Any failure, such as an unreadable file, is only printed, and the dialog carries on without
	// a picture.
	try {
	    // Replaces the GroupLayout from initComponents so that the single image pane fills the
	    // holder.
	    imageHolder.setLayout(new BorderLayout());
	    // The old picture is removed even when the new path turns out to be empty.
	    imageHolder.removeAll(); // alte Bilder löschen

	    if (imagePath == null || imagePath.isEmpty())
		return;

	    // Example: image directory "/data/img" and imagePath "a.png" give "/data/img" + separator
	    // + "a.png".
	    String pfad = controller.getImageVerz() + File.separator + imagePath;
	    BufferedImage img = ImageIO.read(new File(pfad));
	    ScalablePane mainPane = new ScalablePane(img);
	    // A small preferred size keeps a large picture from enlarging the holder's preferred size
	    // and with it the layout.
	    mainPane.setPreferredSize(new Dimension(30, 100));
	    imageHolder.add(mainPane);

	    // Repaints at once so the new picture appears without waiting for the next layout pass.
	    imageHolder.repaint();
	    imageHolder.updateUI();
	    imageHolder.paintAll(imageHolder.getGraphics());
	} catch (Exception e1) {
	    e1.printStackTrace();
	}
    }

    /**
     * False while the constructor fills the fields and while feldeGeaendert is running.
     */
    @Override
    public boolean isFormInitialisiert() {
	return formInitialized;
    }

    @Override
    public void feldeGeaendert(int feld) {
	// The flag is cleared for the duration of the call; only field index 0 triggers a save, any
	// other index only toggles the flag.
	formInitialized = false;
	if (feld == 0) {
	    save();
	}
	formInitialized = true;
    }

    /**
     * Prüft Eingaben, und wenn okay, wird gespeichert
     */
    void save() {
	// mandatory Felder prüfen
	boolean rueckgabe = true;
	// Both checks run before anything is shown, so an empty description and an empty image are
	// reported together in one message.
	FehlerMeldungController fmc = new FehlerMeldungController(controller);
	if (descriptionArea.getText().isEmpty()) {
	    fmc.addFehlerLeeresFeld(controller.s("beschreibung"));
	}
	if (imagePath.isEmpty()) {
	    fmc.addFehlerLeeresFeld(controller.s("bild"));
	}
	// Fehlerhaft, und bei Fehlern abbrechen
	if (fmc.istFehlerhaft()) {
	    fmc.showFehlermeldung();
	    rueckgabe = false;
	}
	// On any missing field nothing is written, the listener is not called and the dialog stays
	// open.
	if (!rueckgabe) {
	    return;
	}

	// The default cursor is restored at the end of this method only.
	controller.setCursorWait();

	// falls DTO null ist, wird es gespeichert
	if (dataRow == null) {
	    // First save of a new step: a fresh row is filled and inserted into table 2211.
	    DataboxZeile row = controller.newDto();

	    writeToRow(row);

	    controller.getData().add(tableId, row);

	    // Keeping the inserted row means a second save on this dialog updates it instead of
	    // inserting a duplicate.
	    dataRow = row;
	}
	// ansonsten ändern
	else {
	    // Existing step: the same row object is overwritten in place and then written back with
	    // updateTabelle.
	    writeToRow(dataRow);

	    controller.getData().updateTabelle(tableId, dataRow);
	}
	// The listener gets the saved row both after an insert and after an update.
	listener.updateListener(dataRow);

	// The dialog is hidden, not disposed, which ends the modal wait of whoever showed it.
	this.setVisible(false);
	controller.setCursorDefault();
    }

    /**
     * Creates all widgets, wires their listeners and lays them out with nested GroupLayouts; the
     * closing pack() fixes the size the constructor centres with.
     */
    private void initComponents() {
	saveButton = new JButton();
	cancelButton = new JButton();
	mainPanel = new JPanel();
	imagePanel = new JPanel();
	chooseImageButton = new JButton();
	imageHolder = new JPanel();
	ingredientsPanel = new JPanel();
	addIngredientButton = new JButton();
	deleteIngredientButton = new JButton();
	ingredientsScrollPane = new JScrollPane();
	ingredientTable = new JTable();
	descriptionPanel = new JPanel();
	descriptionScrollPane = new JScrollPane();
	descriptionArea = new JTextArea();

	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	// Placeholder; the constructor replaces it with the translated step title.
	setTitle("Rechnungsposition ändern");

	// The icons are loaded from the classpath root, so each named image must be present there.
	saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
	saveButton.setText("Speichern");
	saveButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent evt) {
		save();
	    }
	});

	cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
	cancelButton.setText("Abbrechen");
	// Cancel only hides the dialog: nothing is written and the update listener is not called.
	cancelButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent evt) {
		cancelButtonActionPerformed(evt);
	    }
	});

	imagePanel.setBorder(BorderFactory.createTitledBorder("Bild"));

	chooseImageButton.setText("Bild auswählen...");
	// The listener is given the dialog, as chooseImage needs it to set imagePath and redraw.
	chooseImageButton.addActionListener(new StepChooseImageListener(this));

	// These gaps of 623 by 254 only set the holder's initial size; loadImage swaps this layout for
	// a BorderLayout.
	GroupLayout imageHolderLayout = new GroupLayout(imageHolder);
	imageHolder.setLayout(imageHolderLayout);
	imageHolderLayout.setHorizontalGroup(
		imageHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 623, Short.MAX_VALUE));
	imageHolderLayout.setVerticalGroup(
		imageHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 254, Short.MAX_VALUE));

	GroupLayout imagePanelLayout = new GroupLayout(imagePanel);
	imagePanel.setLayout(imagePanelLayout);
	imagePanelLayout.setHorizontalGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(imagePanelLayout.createSequentialGroup().addContainerGap()
			.addGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(imagePanelLayout.createSequentialGroup().addComponent(chooseImageButton)
					.addGap(0, 0, Short.MAX_VALUE))
				.addComponent(imageHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE))
			.addContainerGap()));
	imagePanelLayout.setVerticalGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(imagePanelLayout.createSequentialGroup().addContainerGap().addComponent(chooseImageButton)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(imageHolder,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap()));

	ingredientsPanel.setBorder(BorderFactory.createTitledBorder("Zutaten"));

	addIngredientButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
	addIngredientButton.setToolTipText("");
	addIngredientButton.addActionListener(new StepAddIngredientListener(this));

	deleteIngredientButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
	deleteIngredientButton.setToolTipText("");
	deleteIngredientButton.addActionListener(new StepDeleteIngredientListener(this));

	// One column, whose header "Zutat" is translated later in the constructor.
	ingredientTable.setModel(new ColumnEditableTableModel(this, new Object[][] {}, new String[] { "Zutat" }));
	ingredientTable.setRowHeight(20);
	ingredientsScrollPane.setViewportView(ingredientTable);
	// Checked because the column model may be empty, in which case getColumn(0) would fail.
	if (ingredientTable.getColumnModel().getColumnCount() > 0) {
	    ingredientTable.getColumnModel().getColumn(0).setResizable(false);
	}

	GroupLayout ingredientsPanelLayout = new GroupLayout(ingredientsPanel);
	ingredientsPanel.setLayout(ingredientsPanelLayout);
	// The add and delete buttons keep fixed widths of 33 and 32 while the table takes the
	// remaining width.
	ingredientsPanelLayout.setHorizontalGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(ingredientsPanelLayout.createSequentialGroup().addContainerGap()
			.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(ingredientsScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				.addGroup(ingredientsPanelLayout.createSequentialGroup()
					.addComponent(addIngredientButton, GroupLayout.PREFERRED_SIZE, 33,
						GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(deleteIngredientButton, GroupLayout.PREFERRED_SIZE, 32,
						GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 163, Short.MAX_VALUE)))
			.addContainerGap()));
	ingredientsPanelLayout.setVerticalGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(ingredientsPanelLayout.createSequentialGroup().addContainerGap()
			.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(deleteIngredientButton, GroupLayout.PREFERRED_SIZE, 33,
					GroupLayout.PREFERRED_SIZE)
				.addComponent(addIngredientButton, GroupLayout.PREFERRED_SIZE, 33,
					GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(ingredientsScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
			.addContainerGap()));

	descriptionPanel.setBorder(BorderFactory.createTitledBorder("Beschreibung"));

	descriptionArea.setColumns(20);
	descriptionArea.setFont(UIManager.getFont("TextField.font"));
	descriptionArea.setLineWrap(true);
	descriptionArea.setRows(1);
	descriptionArea.setWrapStyleWord(true);
	descriptionScrollPane.setViewportView(descriptionArea);

	GroupLayout descriptionPanelLayout = new GroupLayout(descriptionPanel);
	descriptionPanel.setLayout(descriptionPanelLayout);
	descriptionPanelLayout
		.setHorizontalGroup(descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(descriptionPanelLayout.createSequentialGroup().addContainerGap()
				.addComponent(descriptionScrollPane).addContainerGap()));
	descriptionPanelLayout.setVerticalGroup(descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(descriptionPanelLayout.createSequentialGroup().addContainerGap()
			.addComponent(descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
			.addContainerGap()));

	GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
	mainPanel.setLayout(mainPanelLayout);
	// The image and description panels share the left column; the ingredients panel sits to the
	// right at its preferred width.
	mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(mainPanelLayout.createSequentialGroup().addContainerGap()
			.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(descriptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ingredientsPanel,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap()));
	// Vertically the ingredients panel spans the full height, while on the left the image grows
	// and the description keeps its preferred height.
	mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(mainPanelLayout.createSequentialGroup().addContainerGap()
			.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(ingredientsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addGroup(mainPanelLayout.createSequentialGroup()
					.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(descriptionPanel, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
			.addContainerGap()));

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	// Save and cancel are right-aligned below the main panel, with a flexible leading gap of at
	// least 692.
	layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(692, Short.MAX_VALUE)
			.addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(cancelButton).addContainerGap()));
	layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
				.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
			.addContainerGap()));

	// Must stay last so the size it computes covers all panels added above.
	pack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
	this.setVisible(false);
    }

    /**
     * Bild auswählen, in das Bildverzeichnis übernehmen und anzeigen
     */
    static void chooseImage(RecipeStepDialog dialog, ActionEvent event) {
	// Opens the chooser in the folder remembered from the last pick, stored under
	// RecipeEditPanel.imageDirSetting.
	String einstellung = dialog.controller.getData().getEinstellungen().getEinstellung(RecipeEditPanel.imageDirSetting);
	File file = TmFileDialog.dialogVerz(dialog.controller, 0, 0, einstellung, "", false, false, true);
	// A null file means the chooser was cancelled: path, picture and setting stay unchanged.
	if (file != null) {
	    String path = file.toString();
	    // The path stored for the step is the one returned by RecipeWebClient.copyImage, not the
	    // picked file's own path.
	    dialog.imagePath = RecipeWebClient.copyImage(dialog.controller, path);
	    dialog.loadImage();
	    // Stores the source folder, not the imported one, so the next dialog opens in the same
	    // folder.
	    dialog.controller.getData().getEinstellungen().setEinstellung(RecipeEditPanel.imageDirSetting, file.getParent());
	}
    }

    /**
     * Öffnet die Zutatenliste zur Auswahl einer Zutat
     */
    static void openIngredientDialog(RecipeStepDialog dialog, ActionEvent event) {
	PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(dialog.controller);
	// As filterText is empty, no condition is added to the filter and the detail panel gets an
	// empty text.
	String filterText = "";
	if (!filterText.isEmpty()) {
	    filter.addBedingung(0, filterText);
	}
	IngredientDetailPanel detailPanel = new IngredientDetailPanel(dialog.controller, filterText);
	PanelEinstellungListeConfig config = detailPanel.getConfig();
	// Shows only the list at 650 by 600, without detail panel or the export, duplicate, PDF and
	// print buttons.
	config.setPanelDetailHide(true);
	config.setDialogSize(new Dimension(650, 600));
	config.setButtonExportHide(true);
	config.setButtonDublHide(true);
	config.setButtonPDFHide(true);
	config.setButtonPrintHide(true);
	// The chosen-ingredient listener is built with this dialog, so a pick can reach the dialog's
	// table.
	DialogEinstellungenDict settingsDialog = new DialogEinstellungenDict(dialog.controller,
		new PE_TAB(dialog.controller, detailPanel, filter), new IngredientChosenListener(dialog));
	settingsDialog.setVisible(true);
    }

    /**
     * Entfernt die markierten Zutaten, von hinten nach vorne
     */
    static void deleteSelectedIngredients(RecipeStepDialog dialog, ActionEvent event) {
	int[] selectedRows = dialog.ingredientTable.getSelectedRows();
	DefaultTableModel model = (DefaultTableModel) dialog.ingredientTable.getModel();
	// Works from the highest index down because removeRow shifts later rows up: for selected rows
	// 1 and 3, removing 1 first would move row 3 to index 2 and delete the wrong row.
	for (int i = selectedRows.length - 1; i >= 0; i--) {
	    model.removeRow(selectedRows[i]);
	}
    }

    /**
     * Appends at the end without checking for duplicates, so the same name can appear more than
     * once.
     */
    static void addIngredientRow(RecipeStepDialog dialog, String ingredient) {
	DefaultTableModel model = (DefaultTableModel) dialog.ingredientTable.getModel();
	String[] newRow = { ingredient };
	model.addRow(newRow);
    }
}
