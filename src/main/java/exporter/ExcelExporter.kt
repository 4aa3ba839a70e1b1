/*
 * Writes with fastexcel while the stream is open. Cells come from the shared exportCells reader,
 * and after the stream closes a toast names the saved path.
 */
package exporter

import android.content.Context
import android.widget.Toast
import com.trackingsrl.plutusfm.R
import org.dhatim.fastexcel.Workbook
import title.TitleItem
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a report table to `<fileName>.xlsx` in the app's files: the title and subtitle, then a row of the
 * column titles and one row per report row (numbers as numbers).
 */
class ExcelExporter<T>(private val context: Context) {

    fun export(title: String, subtitle: String, fileName: String, titleItems: List<TitleItem>, rows: List<T>?): File {
        val file = File(context.filesDir, "$fileName.xlsx")
        FileOutputStream(file).use { out ->
            val workbook = Workbook(out, context.getString(R.string.app_name), "1.0")
            // Excel caps sheet names at 31 characters, so a longer title is cut for the sheet name
            // only; the full title still goes into cell A1.
            val sheet = workbook.newWorksheet(title.take(31))
            sheet.value(0, 0, title)
            sheet.value(1, 0, subtitle)
            titleItems.forEachIndexed { column, item -> sheet.value(3, column, item.title) }
            exportCells(titleItems, rows).forEachIndexed { row, cells ->
                cells.forEachIndexed { column, cell ->
                    val number = cell.toDoubleOrNull()
                    // A cell that parses as a double is written as a number and anything else as
                    // text: "12.5" becomes 12.5, while "12 km" stays text. Data starts at row 4,
                    // under the titles in row 3, so row 2 stays empty.
                    if (number != null) sheet.value(4 + row, column, number) else sheet.value(4 + row, column, cell)
                }
            }
            workbook.finish()
        }
        Toast.makeText(context, context.getString(R.string.exported_to, file.path), Toast.LENGTH_LONG).show()
        return file
    }

    fun exportExcel(title: String, subtitle: String, fileName: String, titleItems: List<TitleItem>, rows: List<T>?) =
        export(title, subtitle, fileName, titleItems, rows)
}
