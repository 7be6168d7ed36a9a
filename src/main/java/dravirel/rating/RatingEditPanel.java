/*
 * Provides the edit-dialog panel in which a recipe is rated with up to five stars and given a
 * comment, which are then sent and stored. The constructor keeps the recipe's number, name and
 * category and refills the combo with a blank entry and five star entries. sindEingabenKorrekt
 * requires a rating or a comment, then passes the panel to RecipeWebClient.sendComment, whose
 * getters here supply the recipe, rating, comment and author values, and keeps the returned id.
 * setGuiToObj writes that id, the same values and the profile's author columns into a comment row.
 * Author data comes from the first row of table 2299.
 */
package dravirel.rating;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import dravirel.RecipeWebClient;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;

public final class RatingEditPanel extends JPanel implements InterfacePanel_Edit {

	private final Controller controller;
	private String recipeNumber;
	/**
	 * Stays null until sindEingabenKorrekt gets an id from a successful send; setGuiToObj writes
	 * it to column 0 as it is.
	 */
	private String ratingId = null;
	private String recipeName;
	private String recipeCategory;

	/**
	 * Set true only at the end of the constructor, so isFormInitialisiert reports false while the
	 * combo is being refilled.
	 */
	private boolean formInitialized = false;

	public RatingEditPanel(Controller controller, String recipeNumber, String recipeName, String recipeCategory) {
		initComponents();
		this.controller = controller;
		this.recipeNumber = recipeNumber;
		this.recipeName = recipeName;
		this.recipeCategory = recipeCategory;

		this.ratingLabel.setText(this.controller.s("bewertung") + ":");
		this.commentLabel.setText(this.controller.s("kommentar") + ":");
		TmTextArea.turnOffTabs(this.commentArea);

		// Replaces the designer's four placeholder items. Afterwards index 0 is the blank entry
		// meaning no rating, and indexes 1 to 5 stand for 5 down to 1 stars.
		this.ratingCombo.removeAllItems();
		this.ratingCombo.addItem("");
		this.ratingCombo.addItem(this.controller.s("5_sterne"));
		this.ratingCombo.addItem(this.controller.s("4_sterne"));
		this.ratingCombo.addItem(this.controller.s("3_sterne"));
		this.ratingCombo.addItem(this.controller.s("2_sterne"));
		this.ratingCombo.addItem(this.controller.s("1_stern"));

		this.formInitialized = true;
	}

	@Override
	public final String getPanelTitelEdit() {
		return "";
	}

	@Override
	public final String getPanelTitelNew() {
		return "";
	}

	@Override
	public final void setObjToGui(DataboxZeile o) {
	}

	@Override
	public final void setGuiToObj(DataboxZeile o) {
		// Comment row layout: 0 id, 1 recipe number, 2 timestamp of this call, 4 star value, 5
		// comment text, 6 to 10 author data, 11 blank, 12 recipe name and 13 recipe category.
		// Column 3 is not written.
		o.set(0, this.ratingId);
		o.set(1, this.recipeNumber);
		o.set(2, TmTimestamp.getCurTimeStamp());
		// Uses the same mapping as getRatingValue: index i stores 6 - i stars, so index 2 stores
		// "4". An index outside 0 to 5, such as -1 when nothing is selected, leaves column 4
		// untouched.
		if (this.ratingCombo.getSelectedIndex() == 0) {
			o.set(4, "");
		} else if (this.ratingCombo.getSelectedIndex() == 1) {
			o.set(4, "5");
		} else if (this.ratingCombo.getSelectedIndex() == 2) {
			o.set(4, "4");
		} else if (this.ratingCombo.getSelectedIndex() == 3) {
			o.set(4, "3");
		} else if (this.ratingCombo.getSelectedIndex() == 4) {
			o.set(4, "2");
		} else if (this.ratingCombo.getSelectedIndex() == 5) {
			o.set(4, "1");
		}
		o.set(5, this.commentArea.getText());
		// copy the author's data from the stored profile, if there is one
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			// Profile columns 2, 0, 1, 3 and 6 go to comment columns 6 to 10, in that order.
			// Without a profile, those comment columns keep their earlier contents.
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			o.set(6, rec.get(2));
			o.set(7, rec.get(0));
			o.set(8, rec.get(1));
			o.set(9, rec.get(3));
			o.set(10, rec.get(6));
		}
		o.set(11, "");
		o.set(12, recipeName);
		o.set(13, recipeCategory);
	}

	@Override
	public final boolean sindEingabenKorrekt() {
		FehlerMeldungController errorCont = new FehlerMeldungController(this.controller);

		// Rejects only the case of no rating and an empty comment; a rating alone or a comment
		// alone passes. Whitespace-only text counts as a comment, because isEmpty does not trim.
		if (this.ratingCombo.getSelectedIndex() == 0 && this.commentArea.getText().isEmpty()) {
			errorCont.addFehlerLeeresFeld(this.controller.s("bewertung"));
		}

		if (errorCont.istFehlerhaft()) {
			errorCont.showFehlermeldung();
			return false;
		}

		// null means the comment could not be sent
		this.ratingId = RecipeWebClient.sendComment(this);

		// A failed send returns false without any message from this method. Each call that passes
		// the empty check sends again and replaces ratingId.
		if (this.ratingId == null) {
			return false;
		}
		return true;
	}

	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final boolean tabEscFragen() {
		return false;
	}

	@Override
	public final String tabFrageTitle() {
		return this.controller.s("bestaetigung");
	}

	@Override
	public final String tabFrageMess() {
		// The confirmation title comes from the controller, while the message text is fixed.
		return "Speichern?";
	}

	@Override
	public final boolean tabEscClickSave() {
		return true;
	}

	@Override
	public final void tabEscClickCancel() {
	}

	@Override
	public final void feldeGeaendert(final int tabIndex) {
	}

	@Override
	public final boolean isFormInitialisiert() {
		return formInitialized;
	}

	@Override
	public final void tabClose(final int closeTabIndex) {
	}

	@Override
	public final DataboxZeile getObj() {
		return null;
	}

	@Override
	public final void setEnterKeyListener(final IListener iBack) {
	}

	private JPanel contentPanel;
	private JLabel ratingLabel;
	private JComboBox ratingCombo;
	private JLabel commentLabel;
	private JScrollPane commentScroll;
	private JTextArea commentArea;

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		contentPanel = new JPanel();
		ratingLabel = new JLabel();
		ratingCombo = new JComboBox<>();
		commentLabel = new JLabel();
		commentScroll = new JScrollPane();
		commentArea = new JTextArea();

		ratingLabel.setText("Bewertung:");

		ratingCombo.setModel(new DefaultComboBoxModel<String>(
			new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }
		));

		commentLabel.setText("Kommentar:");

		commentArea.setColumns(20);
		commentArea.setFont(UIManager.getFont("TextField.font"));
		commentArea.setLineWrap(true);
		commentArea.setRows(5);
		commentArea.setWrapStyleWord(true);
		commentScroll.setViewportView(commentArea);

		GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout.setHorizontalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(contentPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(commentLabel)
						.addComponent(ratingLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(contentPanelLayout.createSequentialGroup()
							.addComponent(ratingCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(0, 0, Short.MAX_VALUE))
						.addComponent(commentScroll, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE))
					.addContainerGap())
		);
		contentPanelLayout.setVerticalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(contentPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(ratingLabel)
						.addComponent(ratingCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(commentLabel)
						.addComponent(commentScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}// </editor-fold>

	/**
	 * Drops the first three characters of the recipe number, so "DE_123" gives "123". A number of
	 * exactly three characters gives "", and any shorter number also gives "". recipeNumber must
	 * not be null.
	 */
	public final String getRecipeId() {
		if (recipeNumber.length() < 3)
			return "";
		String suffix = recipeNumber.substring(3);
		return suffix;
	}

	/**
	 * Takes the first two characters in lower case, so "DE_123" gives "de"; numbers shorter than
	 * three characters give "".
	 */
	public final String getRecipeLanguage() {
		if (recipeNumber.length() < 3)
			return "";
		String prefix = recipeNumber.substring(0, 2);
		return prefix.toLowerCase();
	}

	/**
	 * Reports the selected entry as star text for the send; index 0, or any index outside 1 to 5,
	 * yields "".
	 */
	public final String getRatingValue() {
		int selection = this.ratingCombo.getSelectedIndex();
		if (selection == 0)
			return "";

		if (selection == 1)
			return "5";

		if (selection == 2)
			return "4";

		if (selection == 3)
			return "3";

		if (selection == 4)
			return "2";

		if (selection == 5)
			return "1";

		return "";
	}

	/**
	 * Returns the text exactly as typed, including line breaks and without trimming.
	 */
	public final String getComment() {
		return this.commentArea.getText();
	}

	/**
	 * Each getAuthor method reads one column of the first profile row in table 2299, or returns ""
	 * when there is no profile.
	 */
	public final String getAuthorId() {
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			return rec.get(2);
		}
		return "";
	}

	public final String getAuthorName() {
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			return rec.get(0);
		}
		return "";
	}

	public final String getAuthorCity() {
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			return rec.get(1);
		}
		return "";
	}

	/**
	 * Profile columns 3 and 6, read here and by getAuthorImage, are the same ones setGuiToObj
	 * copies into comment columns 9 and 10.
	 */
	public final String getAuthorRegistered() {
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			return rec.get(3);
		}
		return "";
	}

	public final String getAuthorImage() {
		if (!this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
			return rec.get(6);
		}
		return "";
	}

}
