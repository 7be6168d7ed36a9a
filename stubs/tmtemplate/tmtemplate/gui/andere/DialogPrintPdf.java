// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.andere;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;

import javax.print.PrintServiceLookup;
import javax.swing.JTable;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmExportTabelle;

/** Prints the table as it is shown, or saves it as a PDF file (OpenPDF). */
public class DialogPrintPdf {

	private final Controller controller;
	private final JTable table;
	private final String titel;
	private final InterfaceWaitCursor waitCursor;

	public DialogPrintPdf(Controller controller, JTable table, String titel, InterfaceWaitCursor waitCursor) {
		this.controller = controller;
		this.table = table;
		this.titel = titel;
		this.waitCursor = waitCursor;
	}

	public void speichernAlsPdf() {
		File datei = TmExportTabelle.speichernUnter(controller, titel + ".pdf");
		if (datei == null) {
			return;
		}
		waitCursor.setCursorWait();
		Document doc = new Document(PageSize.A4.rotate());
		try (FileOutputStream out = new FileOutputStream(datei)) {
			PdfWriter.getInstance(doc, out);
			doc.open();
			doc.add(new Paragraph(titel, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
			doc.add(new Paragraph(" "));
			PdfPTable pdfTabelle = new PdfPTable(Math.max(1, table.getColumnCount()));
			pdfTabelle.setWidthPercentage(100);
			pdfTabelle.setHeaderRows(1);
			Font font = FontFactory.getFont(FontFactory.HELVETICA, 9);
			Font kopf = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9);
			for (int c = 0; c < table.getColumnCount(); c++) {
				pdfTabelle.addCell(new Paragraph(table.getColumnName(c), kopf));
			}
			for (int r = 0; r < table.getRowCount(); r++) {
				for (int c = 0; c < table.getColumnCount(); c++) {
					pdfTabelle.addCell(new Paragraph(TmExportTabelle.text(table.getValueAt(r, c)), font));
				}
			}
			pdfTabelle.completeRow();
			doc.add(pdfTabelle);
			doc.close();
		} catch (Exception e) {
			controller.showFehler(e);
		} finally {
			waitCursor.setCursorDefault();
		}
	}

	/** Prints with Java printing; without any printer it says so. */
	public void drucken() {
		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			controller.showFehler(controller.s("kein_drucker_gefunden"));
			return;
		}
		waitCursor.setCursorWait();
		try {
			table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(titel), null);
		} catch (PrinterException e) {
			controller.showFehler(e);
		} finally {
			waitCursor.setCursorDefault();
		}
	}
}
