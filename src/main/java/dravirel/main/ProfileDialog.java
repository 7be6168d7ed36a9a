/*
 * Modal dialog that collects a display name, city, e-mail and password and creates a profile with
 * the recipe web service. On confirm it first checks that all four fields are filled. It then
 * calls RecipeWebClient.createProfile with the dialog itself, so that call reads its input through
 * the public getters. If the call returns an id, the profile is stored as the only row of table
 * 2299, with that id, today's date and the password hash. Cancel just hides the dialog and stores
 * nothing.
 */
package dravirel.main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import dravirel.RecipeWebClient;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.FehlerMeldungController;

/**
 * Dialog zum Anlegen eines Profils beim Rezept-Webservice. Das angelegte Profil wird mit der
 * vergebenen ID in Tabelle 2299 gespeichert.
 */
public final class ProfileDialog extends JDialog {

    /**
     * The controller supplies the localized texts through s(), the owner window, error display and
     * the data store used when saving.
     */
    private Controller controller;
    private JTextField nameField = new JTextField(25);
    private JTextField cityField = new JTextField(25);
    private JTextField emailField = new JTextField(25);
    private JPasswordField passwordField = new JPasswordField(25);

    public ProfileDialog(Controller controller) {
        // The third argument makes the dialog modal, so setVisible(true) blocks the caller until
        // the dialog is hidden again.
        super(controller.getGui(), controller.s("profil_anlegen"), true);
        this.controller = controller;

        // Four rows of two cells each: each label is followed by its field, in the order of the
        // add calls below.
        JPanel formPanel = new JPanel(new GridLayout(4, 2, 5, 5));
        formPanel.add(new JLabel(controller.s("anzeigename") + ":"));
        formPanel.add(nameField);
        formPanel.add(new JLabel(controller.s("stadt") + ":"));
        formPanel.add(cityField);
        formPanel.add(new JLabel(controller.s("e-mail") + ":"));
        formPanel.add(emailField);
        formPanel.add(new JLabel(controller.s("password") + ":"));
        formPanel.add(passwordField);

        JButton okButton = new JButton(controller.s("profil_anlegen"));
        okButton.addActionListener(e -> okButtonActionPerformed());
        JButton cancelButton = new JButton(controller.s("abbrechen"));
        cancelButton.addActionListener(e -> setVisible(false));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().add(formPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack runs before setLocationRelativeTo so the centering uses the final dialog size.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * The getters trim their text, so a field holding only spaces counts as empty in the check and
     * is stored trimmed.
     */
    public String getDisplayName() {
        return nameField.getText().trim();
    }

    public String getCity() {
        return cityField.getText().trim();
    }

    public String getEmail() {
        return emailField.getText().trim();
    }

    /** SHA-256 des Passworts als Hex-Text; das Passwort selbst verlaesst das Programm nicht. */
    public String getPasswordHash() {
        try {
            // The password chars become a String and are digested as UTF-8 bytes.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(new String(passwordField.getPassword()).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 32 hash bytes as a non-negative number, and %064x pads to 64 hex
            // digits, so a hash starting with byte 0x0a still starts with "0a".
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void okButtonActionPerformed() {
        // Errors are collected first so that every empty field is reported in one message.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        if (getDisplayName().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("anzeigename"));
        }
        if (getCity().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("stadt"));
        }
        if (getEmail().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("e-mail"));
        }
        // The password is checked by length and not trimmed, so a password of spaces only passes.
        if (passwordField.getPassword().length == 0) {
            fmc.addFehlerLeeresFeld(controller.s("password"));
        }
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return;
        }
        // A null id means creation failed: nothing is stored and the dialog stays open for another
        // try.
        String id = RecipeWebClient.createProfile(this);
        if (id == null) {
            controller.showFehler(controller.s("profil_konnte_nicht_angelegt_werden"));
            return;
        }
        DataboxZeile profil = controller.newDto();
        profil.set(0, getDisplayName());
        profil.set(1, getCity());
        profil.set(2, id);
        // Today's date by the local clock, in year-month-day form.
        profil.set(3, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        profil.set(4, getEmail());
        profil.set(5, getPasswordHash());
        profil.set(6, "");
        // Old rows are removed first, so table 2299 always holds just the newest profile.
        controller.getData().removeAlleZeilen(2299);
        controller.getData().add(2299, profil);
        // Hidden only after a successful save.
        setVisible(false);
    }
}
