// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class TmTextEdit {

	/** The field takes no more than maxLength characters. */
	public static void setMaxLength(JTextField field, int maxLength) {
		((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				int frei = maxLength - fb.getDocument().getLength() + length;
				if (text != null && text.length() > frei) {
					text = text.substring(0, Math.max(0, frei));
				}
				super.replace(fb, offset, length, text, attrs);
			}

			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
				replace(fb, offset, 0, text, attr);
			}
		});
	}
}
