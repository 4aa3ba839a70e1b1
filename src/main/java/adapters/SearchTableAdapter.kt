package adapters

import android.widget.TextView
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import table.SortOrder
import title.TitleItem

/** Tells whether a row matches a search text. */
interface SearchListener<T> {
    fun matches(item: T, query: String): Boolean
}

/**
 * A report table that its screen sorts: a title tap tells the sort listener the column, its key and
 * the order (ascending first, then each tap turns it), and the screen sorts with its own comparator.
 * A search view filters the rows through the search listener; a tapped cell hands its column and
 * row to the item click listener.
 */
open class SearchTableAdapter<T>(
    fixTableLayout: FixTableLayout,
    private val titleItems: ArrayList<TitleItem>,
    reportData: ArrayList<*>,
    cornerText: String
) : ReportTable<T>(fixTableLayout, titleItems, reportData, cornerText) {
    private var data: List<T> = ArrayList()
    private var query = ""
    private var comparator: Comparator<T>? = null
    private var sortColumn = -1
    private var order = SortOrder.ASCENDING
    private var searchListener: SearchListener<T>? = null
    private var sortListener: ((Int, String, SortOrder) -> Unit)? = null
    private var itemClickListener: ((Int, T) -> Unit)? = null

    fun setData(items: ArrayList<T>) {
        data = items
        show()
    }

    fun setSearchListener(listener: SearchListener<T>) {
        searchListener = listener
    }

    fun setSortListener(listener: (Int, String, SortOrder) -> Unit) {
        sortListener = listener
    }

    fun setItemClickListener(listener: (Int, T) -> Unit) {
        itemClickListener = listener
    }

    /** Sorts the rows by the comparator, in the order of the last title tap. */
    fun sortBy(column: Int, comparator: Comparator<T>) {
        this.comparator = if (order == SortOrder.ASCENDING) comparator else comparator.reversed()
        show()
    }

    fun search(query: String) {
        this.query = query
        show()
    }

    private fun show() {
        val found = data.filter { query.isEmpty() || searchListener?.matches(it, query) != false }
        setItems(comparator?.let { found.sortedWith(it) } ?: found)
    }

    override fun onTitleClick(column: Int) {
        if (column >= titleItems.size) return
        order = if (column == sortColumn && order == SortOrder.ASCENDING) SortOrder.DESCENDING else SortOrder.ASCENDING
        sortColumn = column
        sortListener?.invoke(column, titleItems[column].key, order)
    }

    override fun onCellShown(row: Int, column: Int, cell: TextView) {
        super.onCellShown(row, column, cell)
        cell.setOnClickListener { getItem(row)?.let { itemClickListener?.invoke(column, it) } }
    }
}
