/*
 * Lists comments and ratings in a table set up through TmTabelle, with a details area that fills
 * from the single selected row. The constructor builds and lays out the Swing components, swaps
 * the designer texts for localized ones from controller.s, then calls initTable before
 * initListener and finally marks the form initialized. refreshTable rebuilds the filter from the
 * recipe-number field and reloads the table; it runs once inside initTable, from the refresh
 * button and from feldeGeaendert(0). With a RecipePanel the filter is fixed to that recipe's
 * number; without one, the add button is hidden.
 */
package dravirel.rating;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import dravirel.recipe.RecipePanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;

/**
 * Mouse presses and selection changes both end in tableMousePressed, and the overridden cursor,
 * initialization and callback methods serve the two implemented interfaces.
 */
public final class CommentsPanel extends javax.swing.JPanel implements InterfaceWaitCursor, TmListenersInterface {
  
  /**
   * Localized title set from the key kommentare_und_bewertungen by every constructor call; being
   * static, all instances share it and it holds the text from the latest construction.
   */
  public static String title;

  /**
   * Supplies localized strings through s, cursor switching and time formats; it is dereferenced in
   * the constructor without a check, so it must not be null.
   */
  protected Controller controller;
  /**
   * Null when the panel stands alone; otherwise the constructor reads the fixed recipe number from
   * it.
   */
  RecipePanel recipePanel;
  /**
   * Read through isFormInitialisiert, which therefore reports false for the whole constructor run,
   * including initTable and initListener.
   */
  private boolean formInitialized = false; // true once the constructor has finished
  /**
   * Identifier handed to TmTabelle for this table's model and settings popups and to
   * RatingEditAction; static, so every instance uses the same one.
   */
  private static int tableId = 2212;
  /**
   * Passed on as tabMod to TmTabelle and RatingEditAction: 0 when there is no recipe panel, 1 when
   * the panel is bound to a recipe.
   */
  private int editMode = 0;
  /**
   * Holds the filter conditions; created first in initTable, because refreshTable clears and
   * refills it on every call.
   */
  private PanelEinstellungListe_Filter_BenDef filterPanel;
  /**
   * Null until TmTabelle.setTabMod returns in initTable; refreshTable skips reloading while it is
   * null, and tableMousePressed reads rows from it by index.
   */
  TabellenModell tableModel;
  private javax.swing.JButton refreshButton;
  private javax.swing.JButton settingsButton;
  private javax.swing.JButton addCommentButton;
  private javax.swing.JLabel countLabel;
  javax.swing.JTable table;
  private javax.swing.JLabel recipeNumberLabel;
  private javax.swing.JLabel registeredLabel;
  private javax.swing.JLabel ratingLabel;
  private javax.swing.JLabel commentLabel;
  private javax.swing.JLabel  createdLabel;
  private javax.swing.JLabel  timeLabel;
  private javax.swing.JLabel  recipeLabel;
  private javax.swing.JLabel  categoryLabel;
  private javax.swing.JLabel  userLabel;
  private javax.swing.JLabel cityLabel;
  private javax.swing.JPanel mainPanel;
  private javax.swing.JPanel detailsPanel;
  private javax.swing.JPanel commentPanel;
  private javax.swing.JPanel infoPanel;
  private javax.swing.JPanel userPanel;
  private javax.swing.JPanel datePanel;
  private javax.swing.JScrollPane tableScroll;
  private javax.swing.JScrollPane commentScroll;
  javax.swing.JTextArea commentArea;
  private javax.swing.JTextField recipeNumberField;
  javax.swing.JTextField ratingField;
  javax.swing.JTextField createdField;
  javax.swing.JTextField timeField;
  javax.swing.JTextField recipeField;
  javax.swing.JTextField categoryField;
  javax.swing.JTextField userField;
  javax.swing.JTextField cityField;
  javax.swing.JTextField registeredField;

  
/**
 * @param controller controller
 * @param recipePanel recipe panel, or null when shown without a recipe
 */
  public CommentsPanel(Controller controller, RecipePanel recipePanel) {
    // Every component is created before any is configured, because the layout code below refers to
    // all of them.
    mainPanel = new javax.swing.JPanel();
    addCommentButton = new javax.swing.JButton();
    tableScroll = new javax.swing.JScrollPane();
    table = new javax.swing.JTable();
    countLabel = new javax.swing.JLabel();
    settingsButton = new javax.swing.JButton();
    recipeNumberLabel = new javax.swing.JLabel();
    recipeNumberField = new javax.swing.JTextField();
    refreshButton = new javax.swing.JButton();
    detailsPanel = new javax.swing.JPanel();
    infoPanel = new javax.swing.JPanel();
    datePanel = new javax.swing.JPanel();
    createdLabel = new javax.swing.JLabel();
    timeLabel = new javax.swing.JLabel();
    recipeLabel = new javax.swing.JLabel();
    categoryLabel = new javax.swing.JLabel();
    createdField = new javax.swing.JTextField();
    timeField = new javax.swing.JTextField();
    recipeField = new javax.swing.JTextField();
    categoryField = new javax.swing.JTextField();
    userPanel = new javax.swing.JPanel();
    userLabel = new javax.swing.JLabel();
    cityLabel = new javax.swing.JLabel();
    registeredLabel = new javax.swing.JLabel();
    userField = new javax.swing.JTextField();
    cityField = new javax.swing.JTextField();
    registeredField = new javax.swing.JTextField();
    commentPanel = new javax.swing.JPanel();
    ratingLabel = new javax.swing.JLabel();
    ratingField = new javax.swing.JTextField();
    commentLabel = new javax.swing.JLabel();
    commentScroll = new javax.swing.JScrollPane();
    commentArea = new javax.swing.JTextArea();

    // getResource resolves the path from the classpath root; the image must be present, otherwise
    // the ImageIcon construction fails.
    addCommentButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
    addCommentButton.setText("Neuer Kommentar");
    addCommentButton.setToolTipText("");
    addCommentButton.setName(""); // NOI18N
    // The work for this button is done by the RatingEditAction that initTable attaches; this
    // listener only keeps a reference to the panel.
    addCommentButton.addActionListener(new AddCommentListener(this));

    // Four-by-four placeholder model of empty cells; initTable later passes the table to
    // TmTabelle.setTabMod together with the filter panel.
    table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null},
              {null, null, null, null}
            },
            new String [] {
              "Title 1", "Title 2", "Title 3", "Title 4"
            }
    ));
    table.setRowHeight(20);
    // Together with the SelectionListener from initListener, this makes both clicks and selection
    // moves refresh the details fields.
    table.addMouseListener(new TableMouseListener(this));
    tableScroll.setViewportView(table);

    // Starting text only; initTable and refreshTable overwrite it with the bracketed row count.
    countLabel.setText("[0]");

    settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
    settingsButton.setToolTipText("");
    // initTable also hands this same button to TmTabelle.initEinstPopup and setBE_und_DoppelClick.
    settingsButton.addActionListener(new SettingsListener(this));

    recipeNumberLabel.setText("Rezeptnummer:");

    // Every designer placeholder on the text fields is replaced before the constructor ends: this
    // field is emptied or filled with the recipe number, and clearFields blanks the detail fields.
    recipeNumberField.setText("jTextField1");

    refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/Refresh-16.png"))); // NOI18N
    refreshButton.setToolTipText("");
    // A press reloads with whatever the number field holds at that moment, as a new filter
    // condition.
    refreshButton.addActionListener(new RefreshListener(this));

    // Created as a titled border so the constructor can later cast it to TitledBorder and set a
    // localized title; any other border type would make that cast throw.
    detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Details"));
    // One row of two equal cells: infoPanel on the left and commentPanel on the right, in the
    // order they are added below.
    detailsPanel.setLayout(new java.awt.GridLayout(1, 2));

    // Also one row of two equal cells, holding datePanel and then userPanel.
    infoPanel.setLayout(new java.awt.GridLayout(1, 2));

    createdLabel.setText("Createdt:");

    timeLabel.setText("Zeit:");

    recipeLabel.setText("Rezept:");

    categoryLabel.setText("Kategorie:");

    // All nine detail fields are read-only; in this class only tableMousePressed and clearFields
    // write them.
    createdField.setEditable(false);
    createdField.setText("jTextField3");

    timeField.setEditable(false);
    timeField.setText("jTextField4");

    recipeField.setEditable(false);
    recipeField.setText("jTextField5");

    categoryField.setEditable(false);
    categoryField.setText("jTextField6");

    // Labels form a trailing-aligned column and fields a leading one; the time and created fields
    // sit in a non-resizable group (time prefers 90 pixels) followed by a stretchable gap, while
    // the category field (preferred 147) and the recipe field fill the width.
    javax.swing.GroupLayout datePanelLayout = new javax.swing.GroupLayout(datePanel);
    datePanel.setLayout(datePanelLayout);
    datePanelLayout.setHorizontalGroup(
      datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(datePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(categoryLabel)
          .addComponent(recipeLabel)
          .addComponent(timeLabel)
          .addComponent(createdLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(categoryField, javax.swing.GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
          .addComponent(recipeField)
          .addGroup(datePanelLayout.createSequentialGroup()
            .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
              .addComponent(timeField, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
              .addComponent(createdField))
            .addGap(0, 0, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Four baseline-aligned label and field rows from the top: created, time, recipe, category;
    // the closing gap absorbs any extra height.
    datePanelLayout.setVerticalGroup(
      datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(datePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(createdLabel)
          .addComponent(createdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(timeLabel)
          .addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(recipeLabel)
          .addComponent(recipeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(datePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(categoryLabel)
          .addComponent(categoryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    infoPanel.add(datePanel);

    userLabel.setText("Benutzer:");

    cityLabel.setText("Stadt:");

    registeredLabel.setText("Registriert seit:");

    userField.setEditable(false);
    userField.setText("jTextField7");

    cityField.setEditable(false);
    cityField.setText("jTextField8");

    registeredField.setEditable(false);
    registeredField.setText("jTextField9");

    // Same label and field pattern for user, city and registered date; the registered field is
    // fixed at 90 pixels, followed by a gap preferring 28 pixels that can shrink or grow.
    javax.swing.GroupLayout userPanelLayout = new javax.swing.GroupLayout(userPanel);
    userPanel.setLayout(userPanelLayout);
    userPanelLayout.setHorizontalGroup(
      userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(userPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(registeredLabel)
          .addComponent(cityLabel)
          .addComponent(userLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(userField)
          .addComponent(cityField)
          .addGroup(userPanelLayout.createSequentialGroup()
            .addComponent(registeredField, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 28, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Rows for user, city and registered date; the closing gap prefers 43 pixels and can grow.
    userPanelLayout.setVerticalGroup(
      userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(userPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(userLabel)
          .addComponent(userField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(cityLabel)
          .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(userPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(registeredLabel)
          .addComponent(registeredField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(43, Short.MAX_VALUE))
    );

    infoPanel.add(userPanel);

    detailsPanel.add(infoPanel);

    ratingLabel.setText("Bewertung:");

    ratingField.setEditable(false);
    ratingField.setText("jTextField2");

    commentLabel.setText("Kommentar:");

    // The comment text wraps at word boundaries and uses the text-field font, so it matches the
    // other detail fields.
    commentArea.setEditable(false);
    commentArea.setColumns(20);
    commentArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
    commentArea.setLineWrap(true);
    commentArea.setRows(2);
    commentArea.setWrapStyleWord(true);
    commentScroll.setViewportView(commentArea);

    javax.swing.GroupLayout commentPanelLayout = new javax.swing.GroupLayout(commentPanel);
    commentPanel.setLayout(commentPanelLayout);
    // The rating field has a fixed width of 245 pixels; the comment scroll pane prefers 364 and
    // takes any extra width.
    commentPanelLayout.setHorizontalGroup(
      commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(commentPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(commentLabel)
          .addComponent(ratingLabel))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(commentPanelLayout.createSequentialGroup()
            .addComponent(ratingField, javax.swing.GroupLayout.PREFERRED_SIZE, 245, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
          .addComponent(commentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
        .addContainerGap())
    );
    // The comment scroll pane prefers 88 pixels of height and grows, while the comment label stays
    // at the top of its cell.
    commentPanelLayout.setVerticalGroup(
      commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(commentPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(ratingLabel)
          .addComponent(ratingField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(commentPanelLayout.createSequentialGroup()
            .addComponent(commentLabel)
            .addGap(0, 0, Short.MAX_VALUE))
          .addComponent(commentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
        .addContainerGap())
    );

    detailsPanel.add(commentPanel);

    javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
    mainPanel.setLayout(mainPanelLayout);
    // The toolbar row holds the add button, an 18-pixel gap, the number label with an 83-pixel
    // field and the refresh button; a stretching gap then pushes the count label and the 32-pixel
    // settings button to the right edge.
    mainPanelLayout.setHorizontalGroup(
      mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(mainPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(tableScroll)
          .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(addCommentButton)
            .addGap(18, 18, 18)
            .addComponent(recipeNumberLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(recipeNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(refreshButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(countLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // From the top: a 14-pixel gap, the toolbar row (add button 33 pixels high, count label offset
    // 8 pixels down), then the table, which prefers 238 pixels and takes all spare height, then
    // the details panel fixed at 184 pixels.
    mainPanelLayout.setVerticalGroup(
      mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
        .addGap(14, 14, 14)
        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(recipeNumberLabel)
            .addComponent(recipeNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(refreshButton))
          .addComponent(addCommentButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(settingsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(mainPanelLayout.createSequentialGroup()
            .addGap(8, 8, 8)
            .addComponent(countLabel)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(tableScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(detailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );

    // mainPanel fills this panel in both directions.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );

    // Nothing before this point reads controller or recipePanel; everything after it does.
    this.controller = controller;
    this.recipePanel = recipePanel;

    // Every construction overwrites the shared static title.
    title = controller.s("kommentare_und_bewertungen");

    // Localized texts replace the designer labels, and each label text gets a colon appended.
    addCommentButton.setText(controller.s("neuer_kommentar"));
    recipeNumberLabel.setText(controller.s("rezeptnummer") + ":");

    // Tables
    settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));

    // Details
    ((TitledBorder) detailsPanel.getBorder()).setTitle(controller.s("details"));

    // The time label uses the key createtime; the created and time fields both show parts of the
    // same timestamp column, see tableMousePressed.
    createdLabel.setText(controller.s("createdt") + ":");
    timeLabel.setText(controller.s("createtime") + ":");
    recipeLabel.setText(controller.s("rezept") + ":");
    categoryLabel.setText(controller.s("kategorie") + ":");
    userLabel.setText(controller.s("benutzer") + ":");
    cityLabel.setText(controller.s("stadt") + ":");
    registeredLabel.setText(controller.s("registriert_seit") + ":");
    ratingLabel.setText(controller.s("bewertung") + ":");
    commentLabel.setText(controller.s("kommentar") + ":");
    
    // Emptied before the branch, so that without a recipe panel refreshTable adds no recipe-number
    // condition and the table starts unfiltered by recipe.
    recipeNumberField.setText("");
    // Blanks the nine detail fields that still hold designer placeholders.
    clearFields();
    // Without a recipe panel the add button is hidden and editMode is 0; the number field stays
    // visible and editable for manual filtering.
    if(recipePanel == null) {
      addCommentButton.setVisible(false);
      editMode = 0;
    } else {   // bound to a recipe: its number is the fixed filter
      // Bound mode: editMode 1 goes to TmTabelle and RatingEditAction, and the recipe's number
      // stays the filter because the field and the refresh button that could change or reapply it
      // are hidden.
      editMode = 1;
      // This must be set before initTable, because its refreshTable call turns this text into
      // filter condition 1.
      recipeNumberField.setText(recipePanel.getRecipeNumber());
      recipeNumberLabel.setVisible(false);
      recipeNumberField.setVisible(false);
      refreshButton.setVisible(false);
    }
    
    // TABLE UND FILTER
    initTable(tableId, editMode, table, addCommentButton,
        controller.s("neuer_kommentar"),
        controller.s("loeschen"),
        controller.s("aendern"),
        settingsButton,
        controller.s("einstellungen"),
        countLabel);
    
    // Runs after initTable, so filterPanel already exists before any number-field callback can
    // reach refreshTable.
    initListener();
    
    // FORM INITIALIZED !!!
    formInitialized = true;
         
  }
  
  /**
   * Blanks every detail field; used at construction and whenever the selection is not exactly one
   * row.
   */
  final void clearFields() {
    ratingField.setText("");
    createdField.setText("");
    timeField.setText("");
    recipeField.setText("");
    categoryField.setText("");
    userField.setText("");
    cityField.setText("");
    registeredField.setText("");
    commentArea.setText("");
  }

  /**
   * Order matters here: filterPanel is created first because refreshTable dereferences it;
   * refreshTable then sets the conditions while tableModel is still null, so it reloads nothing;
   * setTabMod then receives the already filled filterPanel. The countLabel parameter is the same
   * label as the field of that name.
   */
  private void initTable(int tableId, int tabMod, JTable table, JButton addCommentBut, String addCommentBut_text,
      String deleteCommentBut_text, String editCommentBut_text, JButton settingsBut, String settingsBut_text,
      JLabel countLabel) {
    filterPanel = new PanelEinstellungListe_Filter_BenDef(controller);

    // Initialization of FILTER PANEL
    refreshTable();

    // Initialization of TABLE
    tableModel = TmTabelle.setTabMod(controller, tableId, tabMod, table, filterPanel);
    // For example, a table showing 12 rows gives the text [12], with the number formatted by
    // TmZahl.
    if (countLabel != null) {
      countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
    }
    // Added alongside AddCommentListener; it gets the same table id, mode, table and count label
    // that are used here.
    addCommentBut.addActionListener(new RatingEditAction(this, tableId, tabMod, table, countLabel));

    // Two popups are built: one bound to the settings button, and one without a button whose
    // result goes to setBE_und_DoppelClick with the table, buttons and texts; the nulls there fill
    // the button slots next to the delete and edit texts.
    TmTabelle.initEinstPopup(controller, settingsBut, tableId, tabMod, tableModel, table);
    TmTabelle.setBE_und_DoppelClick(table, TmTabelle.initEinstPopup(controller, null, tableId, tabMod, tableModel, table),
        addCommentBut, addCommentBut_text, null, deleteCommentBut_text, null, editCommentBut_text, settingsBut, settingsBut_text);
  }
  
  private void initListener() {
    // Identifier 0 given here is the value that feldeGeaendert answers with refreshTable.
    TmListeners.initEnterListener(this, recipeNumberField,0);
    // Selection changes call tableMousePressed with a null event, which that method never reads.
    table.getSelectionModel().addListSelectionListener(new SelectionListener(this));
  }

  @Override
  public final void setCursorWait() {
    controller.setCursorWait();
    table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  @Override
  public final void setCursorDefault() {
    controller.setCursorDefault();
    table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final boolean isFormInitialisiert() {
    if (formInitialized) {
      return true;
    }
    return false;
  }

  @Override
  public final void feldeGeaendert(int listenerKennzeichen) {
    if (listenerKennzeichen == 0) {
      refreshTable();
    }
  }
  

  /**
   * Rebuilds the filter from scratch on each call: all conditions are removed, then condition 1 is
   * added with the trimmed recipe number if there is one. Example: "  42 " becomes condition (1,
   * "42"), while blank or spaces-only text adds no condition.
   */
  final void refreshTable() {
    String recipeNumber;

    filterPanel.removeAllBedingungen();

    recipeNumber = recipeNumberField.getText().trim();
    if (!recipeNumber.isEmpty()) {
      filterPanel.addBedingung(1, recipeNumberField.getText().trim());
    }
    
    // Skipped during the first call from initTable, before setTabMod has created the model; by
    // then the conditions are already in filterPanel when setTabMod receives it.
    if (tableModel != null) {
      TmTabelle.refreshTabelle(tableModel, null, table);
      // count visible rows
      if (countLabel != null) {
        countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
      }
    }

  }

  /**
   * Fills the details from the single selected row, and clears them when no row or several rows
   * are selected; the event is never read, which is why SelectionListener can pass null.
   */
  final void tableMousePressed(java.awt.event.MouseEvent evt) {
    DataboxZeile row;
    int[] rowIndices;
    int rowIndex;

    rowIndices = table.getSelectedRows();
    if (rowIndices.length != 1) {
      clearFields();
      return;
    }
    rowIndex = rowIndices[0];
    // Columns read below: 4 rating, 2 timestamp, 12 recipe, 13 category, 7 user, 8 city, 9
    // registration date, 5 comment text.
    row = tableModel.getObjNachIndex(rowIndex);
    // A rating of "" blanks the field and "1" to "5" map to localized star texts such as the key
    // 3_sterne; any other value leaves the field's previous text in place.
    if (row.get(4).equals("")) {
      ratingField.setText("");
    } else if (row.get(4).equals("1")) {
      ratingField.setText(controller.s("1_sterne"));
    } else if (row.get(4).equals("2")) {
      ratingField.setText(controller.s("2_sterne"));
    } else if (row.get(4).equals("3")) {
      ratingField.setText(controller.s("3_sterne"));
    } else if (row.get(4).equals("4")) {
      ratingField.setText(controller.s("4_sterne"));
    } else if (row.get(4).equals("5")) {
      ratingField.setText(controller.s("5_sterne"));
    }
    // Column 2 supplies both the date (through TmDatum) and the time of day (in the controller's
    // long time format).
    createdField.setText(TmDatum.getGuiDatumAusTS(controller, row.get(2)));
    timeField.setText(TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), row.get(2)));
    recipeField.setText(row.get(12));
    categoryField.setText(row.get(13));
    userField.setText(row.get(7));
    cityField.setText(row.get(8));
    // Column 9 is converted from database date format to GUI format, unlike column 2, which is
    // read as a timestamp.
    registeredField.setText(TmDatum.dbToGui(controller, row.get(9)));
    commentArea.setText(row.get(5));
  }

}
