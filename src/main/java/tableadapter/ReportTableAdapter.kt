package tableadapter

import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem

/**
 * A report table whose rows the screen hands over and sorts itself: a tapped column title goes
 * to the header click listener, which sorts with its own comparator.
 */
open class ReportTableAdapter<T>(
    fixTableLayout: FixTableLayout,
    titleItems: ArrayList<TitleItem>,
    items: ArrayList<T>,
    cornerText: String
) : ReportTable<T>(fixTableLayout, titleItems, items, cornerText) {
    private var sortedColumn = -1
    private var ascending = true

    /** Sorts the rows by the comparator, ascending, or descending when the column is tapped again. */
    fun sortByColumn(column: Int, comparator: (T, T) -> Int) {
        ascending = column != sortedColumn || !ascending
        sortedColumn = column
        val sorted = getItems().sortedWith(comparator)
        setItems(if (ascending) sorted else sorted.reversed())
    }

    fun addItems(list: List<T>) = setItems(getItems() + list)
}
