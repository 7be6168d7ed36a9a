/*
 * Builds and drives a Swing form for one recipe: basic data with four combo boxes, author fields,
 * a description, an ingredient table and an image area. The constructor lays out the widgets,
 * replaces their placeholder texts with controller.s lookups, and then init clears the fields,
 * fills the combos and shows the given DataboxZeile, or draws a fresh recipe number when that row
 * is null. Field edits are reported to the InterfacePanel_Edit. checkInput validates number
 * uniqueness and the title, and saveToRow copies the fields back into fixed row columns. Static
 * handlers take the panel as a parameter and open dictionary dialogs, print, export or pick an
 * image.
 */
package dravirel.recipe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import dravirel.RecipeWebClient;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.images.ScalablePane;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/** Panel fuer editierbare Felder fuer Rezepte */
public final class RecipeEditPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

	/** Einstellung mit dem zuletzt verwendeten Bild-Verzeichnis */
	public static String imageDirSetting = "verz.fotos";
	
	/** Einstellung mit der zuletzt vergebenen Rezeptnummer */
	private static String numberSetting = "num.nummer.2200";
	
	/** Einstellung mit dem Praefix der Rezeptnummer */
	private static String numberPrefixSetting = "num.praefix.2200";

	/** Tabelle der Zutaten */
	private static int ingredientTableId = 2210;
	
	/**
	 * Receives change notifications: addListeners hands it to TmListeners for every editable
	 * field, and chooseImage calls feldeGeaendert(0) on it after a new image has been copied.
	 */
	private InterfacePanel_Edit editPanel;

	/** Zeile, deren Inhalt in den Feldern angezeigt wird.
	 * Wenn die Zeile null ist, handelt es sich um eine neue Zeile. */
	private DataboxZeile recipeRow;

	/** Id des Rezepts in datenzeile-Tabelle des Rezepts */
	private String recipeId;

	/**
	 * The order matters here. initComponents must run first because every later call touches its
	 * widgets. init and initTable read controller, recipeRow, recipeId and filterValue, so all
	 * five fields are assigned before either of them runs.
	 */
	public RecipeEditPanel(Controller controller, 
						   InterfacePanel_Edit editPanel, 
						   DataboxZeile recipeRow, 
						   String filterValue,
						   String recipeId) {
		initComponents();
		this.controller 	= controller;
		this.editPanel 		= editPanel;
		this.recipeRow 		= recipeRow;
		// The recipeId passed in is only a starting value. showRecipe replaces it with column 0 of
		// the row whenever that column is not empty.
		this.recipeId 		= recipeId;
		this.filterValue 	= filterValue;
		
		// generalText is static, so each newly built panel overwrites the value that every
		// instance sees.
		generalText = controller.s("allgemein");
		((TitledBorder) basicDataPanel.getBorder()).setTitle(controller.s("stammdaten"));
		// The labels set in initComponents are German placeholders. Each one is replaced here by
		// the text controller.s returns for its key, and field labels get a trailing colon.
		titleLabel.setText(controller.s("bezeichnung") + ":");
		numberLabel.setText(controller.s("rezeptnummer") + ":");
		createdLabel.setText(controller.s("createdt") + ":");
		categoryLabel.setText(controller.s("kategorie") + ":");
		typeLabel.setText(controller.s("rezepttyp") + ":");
		preparationLabel.setText(controller.s("vorbereitungsart") + ":");
		difficultyLabel.setText(controller.s("schwierigkeitsgrad") + ":");
		tagsLabel.setText(controller.s("tags") + ":");
		cookTimeLabel.setText(controller.s("kochdauer") + ":");
		caloriesLabel.setText(controller.s("kalorien") + ":");
		minutesLabel.setText(controller.s("minuten"));
		// All four dictionary buttons share the same caption key.
		categoryButton.setText(controller.s("auswaehlen..."));
		recipeTypeButton.setText(controller.s("auswaehlen..."));
		preparationButton.setText(controller.s("auswaehlen..."));
		difficultyButton.setText(controller.s("auswaehlen..."));
		((TitledBorder) authorPanel.getBorder()).setTitle(controller.s("autor_des_rezeptes"));
		authorNameLabel.setText(controller.s("anzeigename") + ":");
		cityLabel.setText(controller.s("stadt") + ":");
		// Only the author id label keeps a literal text with no controller.s lookup.
		authorIdLabel.setText("ID:");
		registeredLabel.setText(controller.s("registriert_seit") + ":");
		commentLabel.setText(controller.s("kommentar_vom_autor") + ":");
		((TitledBorder) descriptionPanel.getBorder()).setTitle(controller.s("beschreibung"));
		((TitledBorder) ingredientsPanel.getBorder()).setTitle(controller.s("zutaten"));
		// The toolbar buttons over the ingredient table carry only icons, so their meaning reaches
		// the user through these tooltips.
		addButton.setToolTipText(controller.s("hinzufuegen"));
		editButton.setToolTipText(controller.s("aendern"));
		deleteButton.setToolTipText(controller.s("loeschen"));
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		exportButton.setToolTipText(controller.s("export_in_csv-format"));
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
		chooseImageButton.setText(controller.s("bild_auswaehlen..."));

		// init ends in showRecipe, which for a null recipeRow already advances the stored number
		// setting while the panel is being built.
		init();
		// Listeners are attached only after init has loaded the values, so the fields already hold
		// their loaded content when the change reporting to editPanel is wired.
		addListeners();
		// initTable runs after initComponents has already given the add, edit and delete buttons
		// one listener each, and it adds further ingredient listeners to those same buttons.
		initTable();
		// The author recipes button is laid out but hidden in every panel this constructor builds.
		authorRecipesButton.setVisible(false);
		// Set last, so isFormInitialisiert reports true only once construction has finished
		// without an exception.
		formInitialized = true;
	}

	/** Uebersetzter Text "allgemein" */
	public static String generalText;

	/** Konstanten und globale Einstellungen. */
	Controller controller;

	/** Ob das Formular initialisiert ist. */
	private boolean formInitialized = false;

	/** Filterwert fuer die Zutatentabelle */
	String filterValue;
	
	/** Dateiname des Bildes im Bild-Verzeichnis */ 
	private String imageFile = "";

	/**
	 * Created in initTable with a single condition on column 0 holding filterValue, then passed to
	 * TmTabelle.setTabMod for the ingredient table.
	 */
	private PanelEinstellungListe_Filter_BenDef filterPanel;
	
	/**
	 * Returned by TmTabelle.setTabMod in initTable and handed to both settings popups built there.
	 */
	TabellenModell tableModel;
	
	private JButton categoryButton;
	private JButton pdfButton;
	private JButton recipeTypeButton;
	private JButton preparationButton;
	private JButton difficultyButton;
	private JButton authorRecipesButton;
	private JButton chooseImageButton;
	private JButton printButton;
	private JButton exportButton;
	/**
	 * Package-private, so other classes in dravirel.recipe can reach the combos. init fills them,
	 * showRecipe selects items in them and saveToRow reads them through TmUtils.getComboValue.
	 */
	JComboBox categoryCombo;
	JComboBox difficultyCombo;
	JComboBox recipeTypeCombo;
	JComboBox preparationCombo;
	private JButton deleteButton;
	private JButton editButton;
	private JButton settingsButton;
	private JButton addButton;
	private JLabel countLabel;
	/**
	 * Package-private. The static print, export and pdf handlers read it through their panel
	 * argument.
	 */
	JTable ingredientTable;
	private JLabel titleLabel;
	private JLabel authorNameLabel;
	private JLabel authorIdLabel;
	private JLabel cityLabel;
	private JLabel photoLabel;
	private JLabel registeredLabel;
	private JLabel commentLabel;
	private JLabel typeLabel;
	private JLabel registeredValueLabel;
	private JLabel preparationLabel;
	private JLabel numberLabel;
	private JLabel tagsLabel;
	private JLabel createdLabel;
	private JLabel createdValueLabel;
	private JLabel categoryLabel;
	private JLabel cookTimeLabel;
	private JLabel minutesLabel;
	private JLabel difficultyLabel;
	private JLabel caloriesLabel;
	private JPanel descriptionPanel;
	private JPanel rightPanel;
	private JPanel leftPanel;
	private JPanel imagePanel;
	private JPanel basicDataPanel;
	private JPanel authorPanel;
	private JPanel ingredientsPanel;
	private JPanel authorInfoPanel;
	private JPanel photoPanel;
	private JPanel mainPanel;
	private JPanel imageTabPanel;
	private JPanel topPanel;
	private JScrollPane descriptionScroll;
	private JScrollPane tableScroll;
	private JScrollPane commentScroll;
	private JTextArea descriptionArea;
	private JTextArea commentArea;
	private JTextField nameField;
	private JTextField numberField;
	private JTextField cookTimeField;
	private JTextField caloriesField;
	private JTextField authorNameField;
	private JTextField cityField;
	private JTextField authorIdField;
	private JTextField tagsField;

	/**
	 * Builds the whole widget tree. The panel holds mainPanel, a one-row, two-column grid. Its
	 * left cell is topPanel, itself split into leftPanel (basic data and author) and rightPanel
	 * (description and ingredients). Its right cell is the image area. Texts, models and dates set
	 * here are placeholders that the constructor, init and showRecipe overwrite.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		topPanel = new JPanel();
		leftPanel = new JPanel();
		basicDataPanel = new JPanel();
		titleLabel = new JLabel();
		nameField = new JTextField();
		numberLabel = new JLabel();
		numberField = new JTextField();
		createdLabel = new JLabel();
		createdValueLabel = new JLabel();
		categoryLabel = new JLabel();
		categoryCombo = new JComboBox();
		typeLabel = new JLabel();
		recipeTypeCombo = new JComboBox();
		preparationLabel = new JLabel();
		preparationCombo = new JComboBox();
		difficultyLabel = new JLabel();
		difficultyCombo = new JComboBox();
		categoryButton = new JButton();
		recipeTypeButton = new JButton();
		preparationButton = new JButton();
		difficultyButton = new JButton();
		tagsLabel = new JLabel();
		cookTimeLabel = new JLabel();
		caloriesLabel = new JLabel();
		tagsField = new JTextField();
		cookTimeField = new JTextField();
		caloriesField = new JTextField();
		minutesLabel = new JLabel();
		authorPanel = new JPanel();
		authorInfoPanel = new JPanel();
		authorNameLabel = new JLabel();
		authorNameField = new JTextField();
		cityLabel = new JLabel();
		cityField = new JTextField();
		authorIdLabel = new JLabel();
		authorIdField = new JTextField();
		registeredLabel = new JLabel();
		registeredValueLabel = new JLabel();
		authorRecipesButton = new JButton();
		photoPanel = new JPanel();
		photoLabel = new JLabel();
		commentLabel = new JLabel();
		commentScroll = new JScrollPane();
		commentArea = new JTextArea();
		rightPanel = new JPanel();
		ingredientsPanel = new JPanel();
		tableScroll = new JScrollPane();
		ingredientTable = new JTable();
		countLabel = new JLabel();
		deleteButton = new JButton();
		addButton = new JButton();
		editButton = new JButton();
		settingsButton = new JButton();
		printButton = new JButton();
		exportButton = new JButton();
		pdfButton = new JButton();
		descriptionPanel = new JPanel();
		descriptionScroll = new JScrollPane();
		descriptionArea = new JTextArea();
		imageTabPanel = new JPanel();
		chooseImageButton = new JButton();
		imagePanel = new JPanel();

		// A GridLayout with one row and two columns gives topPanel and imageTabPanel equal halves
		// of the width, whatever their preferred sizes.
		mainPanel.setLayout(new GridLayout(1, 2));

		// leftPanel and rightPanel likewise split topPanel into two equal columns.
		topPanel.setLayout(new GridLayout(1, 2));

		// This border must stay a TitledBorder. The constructor casts getBorder() to TitledBorder
		// to set the translated title, and a different border type would throw a
		// ClassCastException there.
		basicDataPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

		titleLabel.setText("Bezeichnung:");

		// Placeholder text. init clears this and the other text fields before any recipe is shown.
		nameField.setText("jTextField1");

		numberLabel.setText("Rezeptnummer:");

		createdLabel.setText("Erstellt am:");

		createdValueLabel.setText("jLabel4");

		categoryLabel.setText("Kategorie:");

		// Up to 20 entries show before the drop-down needs to scroll. The same limit is set on all
		// four combos.
		categoryCombo.setMaximumRowCount(20);
		// Dummy items. init later calls Databox_Combobox.fillComboAusDatabox for each combo with
		// tables 2201 to 2204.
		categoryCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		typeLabel.setText("Rezepttyp:");

		recipeTypeCombo.setMaximumRowCount(20);
		recipeTypeCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		preparationLabel.setText("Zubereitungsart:");

		preparationCombo.setMaximumRowCount(20);
		preparationCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		difficultyLabel.setText("Schwierigkeitsgrad:");

		difficultyCombo.setMaximumRowCount(20);
		difficultyCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		categoryButton.setText("auswählen...");
		// The listener object receives this panel as a constructor argument rather than being an
		// inner class. The same pattern is used for every button in this form.
		categoryButton.addActionListener(new CategoryButtonListener(this));

		recipeTypeButton.setText("auswählen...");
		recipeTypeButton.addActionListener(new RecipeTypeButtonListener(this));

		preparationButton.setText("auswählen...");
		preparationButton.addActionListener(new PreparationButtonListener(this));

		difficultyButton.setText("auswählen...");
		difficultyButton.addActionListener(new DifficultyButtonListener(this));

		tagsLabel.setText("Tags:");

		cookTimeLabel.setText("Kochdauer:");

		caloriesLabel.setText("Kalorien:");

		tagsField.setText("jTextField8");

		cookTimeField.setText("jTextField3");

		caloriesField.setText("jTextField4");

		minutesLabel.setText("Minuten");

		// Horizontally there is one trailing-aligned label column, an unrelated gap, then a field
		// column. The number field is fixed at 115 pixels and cook time and calories at 90. The
		// name, tags and combos stretch, and the four select buttons keep their preferred width at
		// the right edge.
		GroupLayout basicDataPanelLayout = new GroupLayout(basicDataPanel);
		basicDataPanel.setLayout(basicDataPanelLayout);
		basicDataPanelLayout.setHorizontalGroup(
			basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(basicDataPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(caloriesLabel)
					.addComponent(cookTimeLabel)
					.addComponent(tagsLabel)
					.addComponent(difficultyLabel)
					.addComponent(preparationLabel)
					.addComponent(typeLabel)
					.addComponent(categoryLabel)
					.addComponent(createdLabel)
					.addComponent(numberLabel)
					.addComponent(titleLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(tagsField)
					.addGroup(basicDataPanelLayout.createSequentialGroup()
						.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(numberField, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
							.addComponent(createdValueLabel)
							.addComponent(caloriesField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
							.addGroup(basicDataPanelLayout.createSequentialGroup()
								.addComponent(cookTimeField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(minutesLabel)))
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(nameField)
					.addGroup(GroupLayout.Alignment.TRAILING, basicDataPanelLayout.createSequentialGroup()
						.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(difficultyCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(preparationCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(recipeTypeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(categoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(categoryButton, GroupLayout.Alignment.TRAILING)
							.addComponent(recipeTypeButton, GroupLayout.Alignment.TRAILING)
							.addComponent(preparationButton, GroupLayout.Alignment.TRAILING)
							.addComponent(difficultyButton, GroupLayout.Alignment.TRAILING))))
				.addContainerGap())
		);
		// Vertically there is one baseline-aligned row per label, in the order title, number,
		// created, category, type, preparation, difficulty, tags, cook time and calories. The
		// final container gap may grow, so extra height collects below the calories row instead of
		// stretching any field.
		basicDataPanelLayout.setVerticalGroup(
			basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(basicDataPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(titleLabel)
					.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(numberLabel)
					.addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(createdLabel)
					.addComponent(createdValueLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(categoryLabel)
					.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(categoryButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(typeLabel)
					.addComponent(recipeTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(recipeTypeButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(preparationLabel)
					.addComponent(preparationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(preparationButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(difficultyLabel)
					.addComponent(difficultyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(difficultyButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(tagsLabel)
					.addComponent(tagsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cookTimeLabel)
					.addComponent(cookTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(minutesLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(basicDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(caloriesLabel)
					.addComponent(caloriesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The German title is replaced in the constructor through the same TitledBorder cast as
		// the basic data panel.
		authorPanel.setBorder(BorderFactory.createTitledBorder("Autor des Rezeptes"));

		authorNameLabel.setText("Name:");

		authorNameField.setText("jTextField5");

		cityLabel.setText("Stadt:");

		cityField.setText("jTextField6");

		authorIdLabel.setText("ID:");

		authorIdField.setText("jTextField7");

		registeredLabel.setText("Registriert seit:");

		// A placeholder date. init replaces it only when table 2299 has a row, and showRecipe only
		// when a recipe row is given.
		registeredValueLabel.setText("01.03.2015");

		authorRecipesButton.setText("Rezepte vom Autor");

		// The name field has a preferred width of 139 and may grow, while the id field and the
		// date keep their preferred size. The author recipes button sits alone in a second
		// sequential group whose leading gap can grow, which pushes it to the right.
		GroupLayout authorInfoPanelLayout = new GroupLayout(authorInfoPanel);
		authorInfoPanel.setLayout(authorInfoPanelLayout);
		authorInfoPanelLayout.setHorizontalGroup(
			authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(authorInfoPanelLayout.createSequentialGroup()
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(registeredLabel)
					.addComponent(authorIdLabel)
					.addComponent(cityLabel)
					.addComponent(authorNameLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(authorNameField, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
					.addComponent(cityField)
					.addGroup(authorInfoPanelLayout.createSequentialGroup()
						.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(authorIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(registeredValueLabel))
						.addGap(0, 0, Short.MAX_VALUE)))
			)
			.addGroup(authorInfoPanelLayout.createSequentialGroup()
				.addGap(0, 0, Short.MAX_VALUE)
				.addComponent(authorRecipesButton))
		);
		// The four label rows are stacked, then the author recipes button, then a gap that can
		// grow. Hiding the button in the constructor leaves its row empty.
		authorInfoPanelLayout.setVerticalGroup(
			authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(authorInfoPanelLayout.createSequentialGroup()
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(authorNameLabel)
					.addComponent(authorNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cityLabel)
					.addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(authorIdLabel)
					.addComponent(authorIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(authorInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(registeredLabel)
					.addComponent(registeredValueLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(authorRecipesButton)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The etched border stays visible after init hides the photo label, so the box next to the
		// author data still shows as a frame.
		photoPanel.setBorder(BorderFactory.createEtchedBorder());

		// init hides this label again, so this text never reaches the screen.
		photoLabel.setText("Foto?");

		GroupLayout photoPanelLayout = new GroupLayout(photoPanel);
		photoPanel.setLayout(photoPanelLayout);
		photoPanelLayout.setHorizontalGroup(
			photoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(photoPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(photoLabel)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		photoPanelLayout.setVerticalGroup(
			photoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(photoPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(photoLabel)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		commentLabel.setText("Kommentar vom Autor:");

		commentArea.setColumns(20);
		// The comment and description areas borrow the text field font from UIManager, so
		// multi-line text looks like the single-line fields around it.
		commentArea.setFont(UIManager.getFont("TextField.font"));
		// Line wrap together with word wrap breaks long comments at word boundaries instead of
		// scrolling sideways.
		commentArea.setLineWrap(true);
		commentArea.setRows(5);
		commentArea.setWrapStyleWord(true);
		commentScroll.setViewportView(commentArea);

		GroupLayout authorPanelLayout = new GroupLayout(authorPanel);
		authorPanel.setLayout(authorPanelLayout);
		authorPanelLayout.setHorizontalGroup(
			authorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(authorPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(authorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(authorPanelLayout.createSequentialGroup()
						.addComponent(authorInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(photoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(authorPanelLayout.createSequentialGroup()
						.addComponent(commentLabel)
						.addGap(0, 0, Short.MAX_VALUE))
					.addComponent(commentScroll))
				.addContainerGap())
		);
		// The parallel group created with resizable false gives the author info and the photo
		// panel the same height. The comment scroll starts at 67 pixels and takes whatever height
		// is left.
		authorPanelLayout.setVerticalGroup(
			authorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(authorPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(authorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(authorInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(photoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(commentLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE)
				.addContainerGap())
		);

		// Both panels stretch to the full width of leftPanel, minus container gaps on either side.
		GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
		leftPanel.setLayout(leftPanelLayout);
		leftPanelLayout.setHorizontalGroup(
			leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(leftPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(basicDataPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(authorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Basic data keeps its preferred height, and the author panel absorbs the rest of
		// leftPanel's height.
		leftPanelLayout.setVerticalGroup(
			leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(leftPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(basicDataPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(authorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		topPanel.add(leftPanel);

		ingredientsPanel.setBorder(BorderFactory.createTitledBorder("Zutaten"));

		// Four sample rows with the headers Nr., Bezeichnung, Anzahl and Einheit. initTable swaps
		// in the real model through TmTabelle.setTabMod, so this model is never filled by the
		// program.
		ingredientTable.setModel(new DefaultTableModel(
			new Object [][] {
				{"1", "\u041c\u043e\u0440\u043a\u043e\u0432\u043a\u0430", "3", "\u0428\u0442\u0443\u043a"},
				{"2", "\u0412\u043e\u0434\u0430", "1", "\u041b\u0438\u0442\u0440"},
				{"3", "\u041f\u0435\u0440\u0435\u0446", null, null},
				{"4", "\u0421\u043e\u043b\u044c", null, null}
			},
			new String [] {
				"Nr.", "Bezeichnung", "Anzahl", "Einheit"
			}
		));
		// With auto resize off, columns keep their set widths, and the scroll pane shows a
		// horizontal bar when the columns are wider than the view.
		ingredientTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		ingredientTable.setRowHeight(20);
		tableScroll.setViewportView(ingredientTable);

		// Starts at [0]. initTable overwrites it with the formatted row count once the model is in
		// place.
		countLabel.setText("[0]");

		// The leading slash makes getResource look up the icon from the classpath root, so each
		// icon file named in this block has to exist there.
		settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
		// An empty tooltip for now. The constructor sets the translated tooltips for the add, edit
		// and delete buttons, but not for this one.
		settingsButton.setToolTipText("");
		settingsButton.addActionListener(new SettingsButtonListener(this));

		addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
		addButton.setToolTipText("");
		addButton.addActionListener(new AddButtonListener(this));

		editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
		editButton.setToolTipText("");
		editButton.addActionListener(new EditButtonListener(this));

		deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
		deleteButton.setToolTipText("");
		deleteButton.addActionListener(new DeleteButtonListener(this));

		printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
		printButton.setToolTipText("Drucken");
		printButton.setFocusPainted(false);
		// The print button gets the same 57 by 33 size hint for minimum, maximum and preferred
		// size. In the toolbar its width comes from the horizontal group's fixed value.
		printButton.setMaximumSize(new Dimension(57, 33));
		printButton.setMinimumSize(new Dimension(57, 33));
		printButton.setPreferredSize(new Dimension(57, 33));
		printButton.addActionListener(new PrintButtonListener(this));

		exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
		exportButton.setToolTipText("Exportieren");
		exportButton.setFocusPainted(false);
		exportButton.addActionListener(new ExportButtonListener(this));
		
		pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
		pdfButton.setToolTipText("Als pdf-Datei speichern");
		pdfButton.setFocusPainted(false);
		pdfButton.addActionListener(new PdfButtonListener(this));

		GroupLayout ingredientsPanelLayout = new GroupLayout(ingredientsPanel);
		ingredientsPanel.setLayout(ingredientsPanelLayout);
		// The toolbar row holds six buttons at fixed widths of 31 to 33 pixels, then a gap with a
		// preferred 65 pixels that can grow, which keeps the count label and the settings button
		// pinned to the right above the table.
		ingredientsPanelLayout.setHorizontalGroup(
			ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(ingredientsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(tableScroll, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.TRAILING, ingredientsPanelLayout.createSequentialGroup()
						.addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(editButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(printButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE)
						.addComponent(countLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Vertically there is a 5 pixel top gap and a 33 pixel button row, where the count label
		// is offset 5 more pixels. The table scroll has a preferred 328 pixels and takes any extra
		// height.
		ingredientsPanelLayout.setVerticalGroup(
			ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, ingredientsPanelLayout.createSequentialGroup()
				.addGap(5, 5, 5)
				.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(settingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(ingredientsPanelLayout.createSequentialGroup()
							.addGap(5, 5, 5)
							.addComponent(countLabel)))
					.addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addGroup(ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addGroup(GroupLayout.Alignment.TRAILING, ingredientsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
				.addContainerGap())
		);

		descriptionPanel.setBorder(BorderFactory.createTitledBorder("Beschreibung"));

		// Ten columns and three rows only set the area's own preferred size. The description panel
		// layout gives its scroll pane a preferred height of 180 instead.
		descriptionArea.setColumns(10);
		descriptionArea.setFont(UIManager.getFont("TextField.font"));
		descriptionArea.setLineWrap(true);
		descriptionArea.setRows(3);
		// A tab size of three characters keeps indented steps in the description narrow.
		descriptionArea.setTabSize(3);
		descriptionArea.setWrapStyleWord(true);
		descriptionScroll.setViewportView(descriptionArea);

		GroupLayout descriptionPanelLayout = new GroupLayout(descriptionPanel);
		descriptionPanel.setLayout(descriptionPanelLayout);
		descriptionPanelLayout.setHorizontalGroup(
			descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(descriptionPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(descriptionScroll)
				.addContainerGap())
		);
		// The description scroll may grow beyond 180 pixels, but rightPanel keeps the description
		// panel at its preferred height.
		descriptionPanelLayout.setVerticalGroup(
			descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(descriptionPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(descriptionScroll, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
				.addContainerGap())
		);

		GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
		rightPanel.setLayout(rightPanelLayout);
		rightPanelLayout.setHorizontalGroup(
			rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(ingredientsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(descriptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// The description sits on top at its preferred height, and ingredients fill the remaining
		// height of rightPanel.
		rightPanelLayout.setVerticalGroup(
			rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(descriptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ingredientsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		topPanel.add(rightPanel);

		mainPanel.add(topPanel);

		chooseImageButton.setText("Bild auswählen...");
		// The image button's listener also receives this panel. chooseImage is the public method
		// that does the work.
		chooseImageButton.addActionListener(new ImageButtonListener(this));

		// This panel starts empty with a preferred height of 604. showImage later replaces its
		// GroupLayout with a BorderLayout and adds the picture.
		GroupLayout imagePanelLayout = new GroupLayout(imagePanel);
		imagePanel.setLayout(imagePanelLayout);
		imagePanelLayout.setHorizontalGroup(
			imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		imagePanelLayout.setVerticalGroup(
			imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 604, Short.MAX_VALUE)
		);

		GroupLayout imageTabPanelLayout = new GroupLayout(imageTabPanel);
		imageTabPanel.setLayout(imageTabPanelLayout);
		// The gap with a preferred 614 pixels next to the button widens the column's preferred
		// size, and the image panel spans that column.
		imageTabPanelLayout.setHorizontalGroup(
			imageTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(imageTabPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(imageTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(imageTabPanelLayout.createSequentialGroup()
						.addComponent(chooseImageButton)
						.addGap(0, 614, Short.MAX_VALUE))
					.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		imageTabPanelLayout.setVerticalGroup(
			imageTabPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(imageTabPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(chooseImageButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);

		mainPanel.add(imageTabPanel);

		// The panel itself holds only mainPanel, stretched in both directions.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}

	/** Leert die Felder, fuellt die Combos und zeigt das Rezept an. */
	private void init() {
		// The text fields lose their placeholder texts first, so a new recipe opens with empty
		// fields. showRecipe refills them when a row is given.
		nameField.setText("");
		numberField.setText("");
		// Each combo is filled from table ids 2201 to 2204 with the arguments 0 and 2. The
		// dictionary dialogs opened by the select buttons use the same four table ids.
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 2201, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, recipeTypeCombo, 2202, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, preparationCombo, 2203, 0, 2);
		Databox_Combobox.fillComboAusDatabox(controller, difficultyCombo, 2204, 0, 2);
		tagsField.setText("");
		cookTimeField.setText("");
		caloriesField.setText("");
		descriptionArea.setText("");

		// Autorendaten aus Tabelle 2299 vorbelegen
		if (!controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			// Only the first row of table 2299 is read. Its columns 0 to 3 go to the author name,
			// city, id and registration date, and the date is converted by TmDatum.dbToGui. For an
			// existing recipe, showRecipe later overwrites all four from the recipe row.
			DataboxZeile autorZeile = controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			authorNameField.setText(autorZeile.get(0));
			cityField.setText(autorZeile.get(1));
			authorIdField.setText(autorZeile.get(2));
			registeredValueLabel.setText(TmDatum.dbToGui(controller, autorZeile.get(3)));
		}

		photoLabel.setVisible(false);
		// The author fields are read-only and painted in the panel background colour, so they look
		// like labels. saveToRow still copies their text back into the row.
		authorNameField.setEditable(false);
		cityField.setEditable(false);
		authorIdField.setEditable(false);
		authorNameField.setBackground(getBackground());
		cityField.setBackground(getBackground());
		authorIdField.setBackground(getBackground());
		TmTabelle.setStyle(ingredientTable);
		// Runs last, so the combos already hold their entries when showRecipe selects items by
		// stored value.
		showRecipe(recipeRow);
	}

	/** Meldet Aenderungen der Felder an das Edit-Panel. */
	private void addListeners() {
		// Every editable field is registered with field number 0. The three author fields made
		// read-only in init are not registered.
		TmListeners.initListener(editPanel, nameField, 0);
		TmListeners.initListener(editPanel, numberField, 0);
		TmListeners.initListener(editPanel, categoryCombo, 0);
		TmListeners.initListener(editPanel, recipeTypeCombo, 0);
		TmListeners.initListener(editPanel, preparationCombo, 0);
		TmListeners.initListener(editPanel, difficultyCombo, 0);
		TmListeners.initListener(editPanel, tagsField, 0);
		TmListeners.initListener(editPanel, cookTimeField, 0);
		TmListeners.initListener(editPanel, caloriesField, 0);
		TmListeners.initListener(editPanel, descriptionArea, 0);
		TmListeners.initListener(editPanel, commentArea, 0);
	}

	/** Richtet die Zutatentabelle mit Filter, Buttons und Einstellungs-Popup ein. */
	private void initTable() {
		// The four texts are passed to setBE_und_DoppelClick along with their buttons.
		String addText = controller.s("hinzufuegen");
		String deleteText = controller.s("loeschen");
		String editText = controller.s("aendern");
		String settingsText = controller.s("einstellungen");

		filterPanel = new PanelEinstellungListe_Filter_BenDef(controller);
		// A single condition on column 0 holding filterValue, in the form created by
		// PanelEinstellungListe_Filter_BenDef, is the filter panel handed to setTabMod for table
		// 2210.
		filterPanel.addBedingung(0, filterValue);
		tableModel = TmTabelle.setTabMod(controller, ingredientTableId, 0, ingredientTable, filterPanel);

		// Anzahl der Zeilen anzeigen
		if (countLabel != null) {
			// For example, a table with 12 rows shows "[12]", with the number formatted by
			// TmZahl.getZahlToString.
			countLabel.setText("[" + TmZahl.getZahlToString(controller, ingredientTable.getRowCount()) + "]");
		}

		// The ingredient listeners receive this panel, the table and the count label. The delete
		// listener also receives the table id 2210.
		addButton.addActionListener(new IngredientAddListener(this, ingredientTable, countLabel));
		deleteButton.addActionListener(new IngredientDeleteListener(this, ingredientTableId, ingredientTable, countLabel));
		editButton.addActionListener(new IngredientEditListener(this, ingredientTable, countLabel));
		// initEinstPopup is called twice: once bound to the settings button, and once with a null
		// button. The second return value goes to setBE_und_DoppelClick together with the toolbar
		// buttons and their texts.
		TmTabelle.initEinstPopup(controller, settingsButton, ingredientTableId, 0, tableModel, ingredientTable);
		TmTabelle.setBE_und_DoppelClick(ingredientTable, TmTabelle.initEinstPopup(controller, null, ingredientTableId, 0, tableModel, ingredientTable),
				addButton, addText, deleteButton, deleteText, editButton, editText, settingsButton, settingsText);
	}

	/** Fuellt die Edit-Ctrl mit den Feldern des DbRow. */
	private void showRecipe(DataboxZeile rezeptZeile) {

		// Neuer Eintrag: Nummer vervollstaendigen, wenn normierte Nummer
		if (rezeptZeile == null) {

			// Praefix der Nummer
			String prefix = controller.getEinstellung(numberPrefixSetting);
			// A missing prefix setting becomes empty, so the number is a plain integer. For
			// example, with prefix "R" and a stored setting of 41, the loop first tests "R42". If
			// another row of table 2200 uses it, the loop tries 43. Then 43 is saved to the
			// setting and "R43" goes into the field.
			if (prefix == null)
				prefix = "";

			// Neue Zahl des Neuen Rezeptes
			int zahl = controller.getEinstellungInt(numberSetting);
			
			// Wieder eine neue Zahl bestimmen, solange, bis ein nicht existierendes Rezept gefunden wurde
			for (++zahl; isNumberTaken(prefix + zahl); ++zahl);

			// Neue Nummer in den Einstellungen speichern
			controller.setEinstellung(numberSetting, zahl+"");

			// Ins Feld schreiben und Erstelldatum holen:
			numberField.setText(prefix + zahl);
			// The created date is the current date from TmDatum.getCurDatum. Returning here skips
			// every row read, so the empty fields and the author data from table 2299 stay as init
			// left them.
			createdValueLabel.setText(TmDatum.getCurDatum(controller));
			return;
		}

		// Nummer nicht veraenderbar, wenn Feld 24 auf "J" steht:
		if (rezeptZeile.get(24).equalsIgnoreCase("J")) {
			// A column 24 value of J, in either case, locks the number. For any other value,
			// editability stays as initComponents left it.
			numberField.setEditable(false);
		}

		// Normalfall: Werte einlesen:
		if (rezeptZeile.get(0).isEmpty() == false) {
			// An empty column 0 keeps the recipeId given to the constructor, which isNumberTaken
			// and saveToRow then use.
			recipeId = rezeptZeile.get(0);
		}

		// Fields:
		nameField.setText(rezeptZeile.get(5)); 		// Bezeichnung
		numberField.setText(rezeptZeile.get(6));	// Nummer
		// The created date is derived from recipeId through TmDatum.getGuiDatumAusTS, not read
		// from a row column.
		createdValueLabel.setText(TmDatum.getGuiDatumAusTS(controller, recipeId)); // Erstelldatum
		
		// Columns 7 to 10 hold the stored combo values. TmUtils.setComboItem selects by that
		// value, so these combos must already be filled by init.
		TmUtils.setComboItem(rezeptZeile.get(7), categoryCombo);
		TmUtils.setComboItem(rezeptZeile.get(8), recipeTypeCombo);
		TmUtils.setComboItem(rezeptZeile.get(9), preparationCombo);
		TmUtils.setComboItem(rezeptZeile.get(10), difficultyCombo);
		
		tagsField.setText(rezeptZeile.get(11));
		cookTimeField.setText(rezeptZeile.get(12));
		caloriesField.setText(rezeptZeile.get(13));
		// Author columns 16 to 18 and the date in column 26 replace what init took from table
		// 2299. Column 16 is the id and 17 the name.
		authorNameField.setText(rezeptZeile.get(17));
		cityField.setText(rezeptZeile.get(18));
		authorIdField.setText(rezeptZeile.get(16));
		registeredValueLabel.setText(TmDatum.dbToGui(controller, rezeptZeile.get(26)));
		// Column 19 holds the author comment and column 14 the description, and saveToRow writes
		// them back to the same columns.
		commentArea.setText(rezeptZeile.get(19));
		descriptionArea.setText(rezeptZeile.get(14));
	
		// image
		imageFile = rezeptZeile.get(15);
		showImage();
	}

	/** Ist nummer bereits vergeben? */
	private boolean isNumberTaken(String number) {

		// Scans every row of table 2200. A row counts only if its column 6 equals the number
		// exactly and its column 0 differs from recipeId, so the recipe being edited never
		// collides with itself. For example, editing id A with number R7 while row B also holds R7
		// returns true.
		for (DataboxZeile rezeptZeile : controller.getData().getTabelle(2200, 0).getZeilen()) {
			if (rezeptZeile.get(6).equals(number)
			 && rezeptZeile.get(0).equals(recipeId) == false) {
				return true;
			}
		}
		// An empty table, or a number held only by this recipe, gives false.
		return false;
	}

	/** Uebernimmt Daten aus Feldern in dbRow. */
	public final void saveToRow(DataboxZeile rezeptZeile) {

		// Column 0 always receives recipeId, which is the id from the constructor or from column 0
		// of the shown row.
		rezeptZeile.set(0, recipeId); // id in datenzeile-Tabelle

		// Kzk-Id:
		if (rezeptZeile.get(2).isEmpty()) {
			// An empty column 2 receives recipeId. Any non-empty column 2 is replaced with
			// TmTimestamp.getCurTimeStamp on each save.
			rezeptZeile.set(2, recipeId); // Kzk-Id
		} else {
			rezeptZeile.set(2, TmTimestamp.getCurTimeStamp());
		}

		// Columns mirror the reads in showRecipe: 5 title, 6 number, 7 to 10 combo values, 11 to
		// 14 text fields, 15 image name, 16 to 18 author, 19 comment and 26 date. Columns 1, 3, 4
		// and 20 to 25 are left untouched, and texts are stored untrimmed.
		rezeptZeile.set(5, nameField.getText()); 		// Bezeichnung
		rezeptZeile.set(6, numberField.getText()); 		// Nummer
		rezeptZeile.set(7, TmUtils.getComboValue(categoryCombo)); 		// Kategorie
		rezeptZeile.set(8, TmUtils.getComboValue(recipeTypeCombo)); 		// Rezepttyp
		rezeptZeile.set(9, TmUtils.getComboValue(preparationCombo)); 		// Zubereitungsart
		rezeptZeile.set(10, TmUtils.getComboValue(difficultyCombo)); 		// Schwierigkeitsgrad
		rezeptZeile.set(11, tagsField.getText()); 		// tags
		rezeptZeile.set(12, cookTimeField.getText()); 		// Kochdauer
		rezeptZeile.set(13, caloriesField.getText()); 		// Kalorien
		rezeptZeile.set(14, descriptionArea.getText()); 		// Beschreibung
		rezeptZeile.set(15, imageFile); 		// Bild
		rezeptZeile.set(17, authorNameField.getText()); 		// Name des Autors
		rezeptZeile.set(18, cityField.getText()); 		// Stadt
		rezeptZeile.set(16, authorIdField.getText()); 		// Id des Autors
		// The displayed date goes back through TmDatum.guiToDb_onheNull, the reverse direction of
		// the dbToGui call used when showing it.
		rezeptZeile.set(26, TmDatum.guiToDb_onheNull(controller, registeredValueLabel.getText())); // Registriert seit

		rezeptZeile.set(19, commentArea.getText()); // kommentar
	}
	

	/**
	 * Checks run in order. First the number must not belong to another row of table 2200; this is
	 * reported at once in a modal dialog and returns false. Then the trimmed title must not be
	 * empty; this error is collected in a FehlerMeldungController and shown. The method returns
	 * true only if both checks pass.
	 */
	public final boolean checkInput() {

		FehlerMeldungController fmc = new FehlerMeldungController(controller);
		
		// Nummer schon vergeben?
		if (isNumberTaken(numberField.getText())) {
	    		// With a null parent, JOptionPane centres the error dialog on the screen rather
	    		// than over this panel.
	    		JOptionPane.showMessageDialog(null,
	    				controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), 
	    				controller.s("fehler"), JOptionPane.ERROR_MESSAGE);

			return false;
		}
		
		// Pflichtfelder:
		String neuerText = nameField.getText().trim();
		// For example, a title of three spaces trims to empty and adds a missing-field error under
		// the "bezeichnung" text.
		if (neuerText.isEmpty()) {
			fmc.addFehlerLeeresFeld(controller.s("bezeichnung"));
		}
		
		// Only the title check adds to fmc, so the collected message never contains the number
		// error.
		if (fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		} else {
			return true; // true, wenn kein Fehler erkannt wurde
		}
	}

    /**
     * Opens a file dialog at the last used image folder. Cancelling returns before anything
     * changes. Otherwise the file is copied through RecipeWebClient.copyImage, the returned name
     * becomes imageFile, the image is redrawn, the folder is stored under imageDirSetting and
     * change 0 is reported to editPanel.
     */
    public final void chooseImage() {
    	
    	// Holt zuletzt verwendeten Ordner
		String verz = controller.getData().getEinstellungen().getEinstellung(imageDirSetting); 
	    
	    // null bei Abbruch des Dialogs
	    File file = TmFileDialog.dialogVerz(controller, 0, 0, verz, "", false, false, true);

		// A null file means the dialog was left without a choice, so imageFile and the settings
		// stay unchanged.
		if (file == null) 
			return;
		String dateiname 	= file.toString(); 
		// imageFile takes the name returned by copyImage, not the chosen path. showImage resolves
		// that name against controller.getImageVerz.
		imageFile 	= RecipeWebClient.copyImage(controller, dateiname);

		showImage();

		// Speichert aktuellen Ordner:
		controller.getData().getEinstellungen().setEinstellung(imageDirSetting, file.getParent());
		
		// Reported only after the image is shown and the folder saved, because editPanel is told
		// of this change by hand rather than by a field listener.
		editPanel.feldeGeaendert(0);
	}

    /**
     * Clears the image area and, if imageFile is set, reads the file from the image folder and
     * shows it in a ScalablePane. An empty or null name leaves the area empty. Any exception is
     * printed and leaves the area as it stood when the exception occurred.
     */
    private void showImage() {
    	
    	try {
    	// A BorderLayout lets the single ScalablePane take the whole panel. It replaces the
    	// GroupLayout set in initComponents on the first call.
    	imagePanel.setLayout(new BorderLayout());
    	// removeAll runs before the empty-name check, so a recipe without an image shows a cleared
    	// area instead of the previous picture.
    	imagePanel.removeAll();
		if (imageFile == null || imageFile.isEmpty())
			return;

		// For example, an image folder "img" and imageFile "r42.jpg" give "img" plus the platform
		// separator plus "r42.jpg".
		String imagePath = controller.getImageVerz() + File.separator + imageFile;
		BufferedImage img = ImageIO.read(new File(imagePath));
			ScalablePane sp = new ScalablePane(img);
		// The small preferred size of 30 by 100 is only a hint, and the centre of the BorderLayout
		// stretches the pane to the panel's actual size.
		sp.setPreferredSize(new Dimension(30,100));
		imagePanel.add(sp);
		 imagePanel.repaint();
		// repaint, updateUI and paintAll are all called so the new child appears without waiting
		// for a later layout pass.
		imagePanel.updateUI();
		imagePanel.paintAll(imagePanel.getGraphics());
		} catch (Exception e) {
			e.printStackTrace();
    	}
	}

    /** Liefert die Bezeichnung des Rezepts. */
	public final String getTitleText() {
		// Returns the untrimmed name field, the same value as getTitle.
		return nameField.getText();
	}

	/** Ob das Formular (seinen Inhalt) schon initialisiert wurde */
	public final boolean isFormInitialisiert() {
		// Stays false until the constructor's last statement has run.
		return formInitialized;
	}
	
	// Keine Aktion noetig
	public final void feldeGeaendert(int feldNr) {
	}

	/** Ob das Rezept ein Bild hat.
	 * @return ob das Bild existiert */
	public final boolean hasImage() {
		// Checks only that a name is set; whether the file is still on disk is not tested.
		if (imageFile == null || imageFile.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Left empty, so the wait-cursor interface is met without changing the cursor.
	 * setCursorDefault below is the same.
	 */
	public final void setCursorWait() {
	}

	public final void setCursorDefault() {
	}

    /**
     * Returns the raw field text, which may differ from the stored row until saveToRow runs.
     */
    public final String getNumber() {
    	return numberField.getText();
    }
    
    public final String getTitle() {
    	return nameField.getText();
    }
    
    public final String getCategory() {
    	// Returns the selected category value through TmUtils.getComboValue, the same value
    	// saveToRow writes to column 7.
    	return TmUtils.getComboValue(categoryCombo);
    }

	/** Oeffnet den Dialog zur Pflege der Kategorien. */
	static void categoryButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		// Builds a dictionary editor for table 2201 titled with the "kategorie" text. The event
		// argument is not used. CategoryDictCallback receives the panel.
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(panel.controller,
				panel.controller.s("kategorie"), 2201, 0, null);
		PanelEinstellungListeConfig config = detail.getConfig();
		// The detail panel is hidden and the dialog sized 550 by 600. The other three dictionary
		// handlers use the same settings.
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dict = new DialogEinstellungenDict(panel.controller,
				new PE_TAB(panel.controller, detail, null), new CategoryDictCallback(panel));
		dict.setVisible(true);
	}

	/** Oeffnet den Dialog zur Pflege der Rezepttypen. */
	static void recipeTypeButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		// Same setup as the category dialog, but for table 2202 with RecipeTypeDictCallback. The
		// table ids here must stay in step with those used in init.
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(panel.controller,
				panel.controller.s("rezepttyp"), 2202, 0, null);
		PanelEinstellungListeConfig config = detail.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dict = new DialogEinstellungenDict(panel.controller,
				new PE_TAB(panel.controller, detail, null), new RecipeTypeDictCallback(panel));
		dict.setVisible(true);
	}

	/** Oeffnet den Dialog zur Pflege der Zubereitungsarten. */
	static void preparationButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		// Table 2203, titled with the "vorbereitungsart" key that the preparation label also uses,
		// with PreparationDictCallback.
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(panel.controller,
				panel.controller.s("vorbereitungsart"), 2203, 0, null);
		PanelEinstellungListeConfig config = detail.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dict = new DialogEinstellungenDict(panel.controller,
				new PE_TAB(panel.controller, detail, null), new PreparationDictCallback(panel));
		dict.setVisible(true);
	}

	/** Oeffnet den Dialog zur Pflege der Schwierigkeitsgrade. */
	static void difficultyButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		// Table 2204, titled with the "schwierigkeitsgrad" text, with DifficultyDictCallback.
		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(panel.controller,
				panel.controller.s("schwierigkeitsgrad"), 2204, 0, null);
		PanelEinstellungListeConfig config = detail.getConfig();
		config.setPanelDetailHide(true);
		config.setDialogSize(new Dimension(550, 600));
		DialogEinstellungenDict dict = new DialogEinstellungenDict(panel.controller,
				new PE_TAB(panel.controller, detail, null), new DifficultyDictCallback(panel));
		dict.setVisible(true);
	}

	/** Druckt die Zutatentabelle. */
	static void printButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		String title = panel.controller.s("zutaten");
		// The ingredient table and the "zutaten" text go to DialogPrintPdf, and the panel itself
		// is passed as the last argument. The pdf handler below builds the same dialog.
		DialogPrintPdf pdf = new DialogPrintPdf(panel.controller, panel.ingredientTable, title, panel);
		pdf.drucken();
	}

	/** Exportiert die Zutatentabelle. */
	static void exportButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		String title = panel.controller.s("zutaten");
		// The file title is the "zutaten" text, a space, and today's date from
		// TmDatum.getCurDatum.
		String fileTitle = title + " " + TmDatum.getCurDatum(panel.controller);
		TmExportTabelle.export(panel.controller, panel.ingredientTable, fileTitle);
	}

	/** Speichert die Zutatentabelle als pdf-Datei. */
	static void pdfButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		String title = panel.controller.s("zutaten");
		DialogPrintPdf pdf = new DialogPrintPdf(panel.controller, panel.ingredientTable, title, panel);
		// Same dialog as for printing, but speichernAlsPdf is called instead of drucken.
		pdf.speichernAlsPdf();
	}

	static void chooseImageButtonActionPerformed(RecipeEditPanel panel, ActionEvent event) {
		// Delegates to the instance method, so the image logic exists only in chooseImage.
		panel.chooseImage();
	}

    }
