/*
 * Lays the report out with OpenPDF. The document is opened on a writer over the file stream, then
 * two paragraphs and one table are added. Closing the document writes the PDF before use closes
 * the stream. Cells come from the shared exportCells reader, and a toast names the saved path.
 */
package exporter

import android.content.Context
import android.widget.Toast
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import com.trackingsrl.plutusfm.R
import title.TitleItem
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a report table to `<fileName>.pdf` in the app's files on landscape A4 pages (OpenPDF): the title and
 * subtitle, then the table, its column titles repeated on each page.
 */
class PdfExporter<T>(private val context: Context) {

    fun export(title: String, subtitle: String, fileName: String, titleItems: List<TitleItem>, rows: List<T>?): File {
        val file = File(context.filesDir, "$fileName.pdf")
        val cellFont = Font(Font.HELVETICA, 8f)
        val headerFont = Font(Font.HELVETICA, 8f, Font.BOLD)
        FileOutputStream(file).use { out ->
            val document = Document(PageSize.A4.rotate(), 24f, 24f, 24f, 24f)
            PdfWriter.getInstance(document, out)
            document.open()
            document.add(Paragraph(title, Font(Font.HELVETICA, 14f, Font.BOLD)))
            document.add(Paragraph(subtitle, Font(Font.HELVETICA, 10f)))
            // A table needs at least one column, so an empty title list still yields one column;
            // with no title items, no cells are added at all.
            val table = PdfPTable(titleItems.size.coerceAtLeast(1))
            table.widthPercentage = 100f
            table.setSpacingBefore(8f)
            table.headerRows = 1
            titleItems.forEach { table.addCell(Phrase(it.title, headerFont)) }
            // Cells are added one report row at a time, and the table starts a new row after every
            // titleItems.size cells, so each report row fills exactly one table row.
            exportCells(titleItems, rows).forEach { cells -> cells.forEach { table.addCell(Phrase(it, cellFont)) } }
            document.add(table)
            document.close()
        }
        Toast.makeText(context, context.getString(R.string.exported_to, file.path), Toast.LENGTH_LONG).show()
        return file
    }

    fun exportPdf(title: String, subtitle: String, fileName: String, titleItems: List<TitleItem>, rows: List<T>?) =
        export(title, subtitle, fileName, titleItems, rows)
}
