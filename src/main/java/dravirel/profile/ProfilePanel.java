/*
 * Shows the first row of table 2299 from the controller's data in five read-only fields, with a
 * button that deletes that data. The constructor builds the components and registers a
 * ProfileShowListener, so loadProfile runs again whenever the panel is shown; it then clears the
 * fields and loads them. The delete button's ProfileDeleteListener removes the table's rows and
 * calls clearFields, so the panel goes blank without a reload. Both listeners keep a reference to
 * the panel and reach the data through its package-visible controller field only when their events
 * fire.
 */
package dravirel.profile;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTextEdit;

public final class ProfilePanel extends JPanel {

	/**
	 * Package-visible so that ProfileDeleteListener can reach the data through it.
	 */
	Controller controller;

	public ProfilePanel(Controller controller) {
		initComponents();
		this.addComponentListener(new ProfileShowListener(this));
		// clearFields and loadProfile both dereference the controller, so this assignment must
		// stay ahead of them.
		this.controller = controller;
		// Clearing first replaces the designer placeholders such as "jTextField1". If table 2299
		// is empty, the fields are then left blank instead of showing placeholder text.
		this.clearFields();
		this.loadProfile();
	}

	/**
	 * Resets the labels and the button text through the controller, empties all five fields and
	 * limits each to 50 characters. ProfileDeleteListener calls this after deleting the rows, and
	 * that call is what blanks the panel.
	 */
	final void clearFields() {
		nameLabel.setText(this.controller.s("anzeigename") + ":");
		cityLabel.setText(this.controller.s("stadt") + ":");
		idLabel.setText("ID:");
		emailLabel.setText(this.controller.s("e-mail") + ":");
		passwordLabel.setText(this.controller.s("password") + ":");
		deleteButton.setText(this.controller.s("profil_loeschen"));

		this.nameField.setText("");
		this.cityField.setText("");
		this.idField.setText("");
		this.emailField.setText("");
		this.passwordField.setText("");

		TmTextEdit.setMaxLength(this.nameField, 50);
		TmTextEdit.setMaxLength(this.cityField, 50);
		TmTextEdit.setMaxLength(this.idField, 50);
		TmTextEdit.setMaxLength(this.emailField, 50);
		TmTextEdit.setMaxLength(this.passwordField, 50);
	}

	/**
	 * Copies only row 0 into the fields, even if the table holds more rows: column 0 to name, 1 to
	 * city, 2 to ID, 4 to e-mail and 5 to password. Columns 3 and 6 are not displayed. For
	 * example, a row n, c, 7, r, m, p, i gives name n, city c, ID 7, e-mail m and password p.
	 */
	final void loadProfile() {
		if (this.controller.getData().getTabelle(2299, 0).getZeilen().isEmpty()) {
			// With no row, the fields keep whatever they already hold: blank after clearFields, or
			// the values from an earlier load.
			System.out.println("Profil not found!");
			return;
		}
		DataboxZeile rec = this.controller.getData().getTabelle(2299, 0).getZeilen().get(0);
		this.nameField.setText(rec.get(0));
		this.cityField.setText(rec.get(1));
		this.idField.setText(rec.get(2));
		this.emailField.setText(rec.get(4));
		this.passwordField.setText(rec.get(5));
	}

	private JPanel formPanel;
	private JLabel nameLabel;
	private JTextField nameField;
	private JLabel cityLabel;
	private JLabel idLabel;
	private JLabel emailLabel;
	private JTextField cityField;
	private JTextField idField;
	private JTextField emailField;
	private JLabel passwordLabel;
	private JPasswordField passwordField;
	private JButton deleteButton;

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		formPanel = new JPanel();
		nameLabel = new JLabel();
		nameField = new JTextField();
		cityLabel = new JLabel();
		idLabel = new JLabel();
		emailLabel = new JLabel();
		cityField = new JTextField();
		idField = new JTextField();
		emailField = new JTextField();
		passwordLabel = new JLabel();
		passwordField = new JPasswordField();
		deleteButton = new JButton();

		nameLabel.setText("Anzeigename:");

		// Every field is set read-only, so the panel only displays the profile.
		nameField.setEditable(false);
		nameField.setText("jTextField1");

		cityLabel.setText("Stadt:");

		idLabel.setText("ID:");

		emailLabel.setText("E-Mail:");

		cityField.setEditable(false);
		cityField.setText("jTextField2");

		idField.setEditable(false);
		idField.setText("jTextField3");

		emailField.setEditable(false);
		emailField.setText("jTextField4");

		passwordLabel.setText("Password:");

		passwordField.setEditable(false);
		passwordField.setText("jPasswordField1");

		GroupLayout formPanelLayout = new GroupLayout(formPanel);
		formPanel.setLayout(formPanelLayout);
		// Labels share one right-aligned column and fields share one left-aligned column. The
		// password field prefers 221 pixels and may grow without limit, which sizes the field
		// column.
		formPanelLayout.setHorizontalGroup(
			formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(formPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(passwordLabel)
						.addComponent(emailLabel)
						.addComponent(idLabel)
						.addComponent(cityLabel)
						.addComponent(nameLabel))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(nameField)
						.addComponent(cityField)
						.addComponent(idField)
						.addComponent(emailField)
						.addComponent(passwordField, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE))
					.addContainerGap())
		);
		formPanelLayout.setVerticalGroup(
			formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(formPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(nameLabel)
						.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(cityLabel)
						.addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(idLabel)
						.addComponent(idField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(emailLabel)
						.addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(passwordLabel)
						.addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(16, Short.MAX_VALUE))
		);

		deleteButton.setText("Profil löschen");
		// The listener gets the panel itself so that, when clicked, it can reach controller and
		// clearFields.
		deleteButton.addActionListener(new ProfileDeleteListener(ProfilePanel.this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The outer layout stacks the form above the button and keeps at least 264 pixels free on
		// the right and 42 below.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(deleteButton))
					.addContainerGap(264, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(deleteButton)
					.addContainerGap(42, Short.MAX_VALUE))
		);
	}// </editor-fold>

}
