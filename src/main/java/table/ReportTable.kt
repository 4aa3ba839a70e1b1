package table

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.welratec.report.overview.FixTableLayout
import title.TitleItem

/**
 * Shows report rows in a FixTableLayout: one column per title item (the first is headed by the
 * corner text), sorted when a title is tapped, filtered by a search text, and handing a tapped
 * row to its listener.
 */
open class ReportTable<T>(
    private val fixTableLayout: FixTableLayout,
    private var alTitleItem: ArrayList<TitleItem>,
    alReportData: ArrayList<out Any?>,
    private val firstColumnKey: String
) : FixTableLayout.Listener {
    private val items = ArrayList<T>()
    private var shown: List<T> = items
    private var searchQuery = ""
    private var sortColumn = -1
    private var ascending = true
    private var onItemClick: ((T) -> Unit)? = null
    private var textColorProvider: ((Int, TextView, ImageView?, View?) -> Unit)? = null
    private var sortState = SortState("", SortOrder.ASCENDING)
    private var rowBinder: ((Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit)? = null
    private val rowCells = ArrayList<TextView>()
    private var verticalHeaderBinder: ((Int, TextView, ImageView?, View?) -> Unit)? = null
    // Checkable rows (see the block below); declared before init, which shows the table.
    private val checkedMap = HashMap<Int, Boolean>()
    private var onItemChecked: ((Int, T, Boolean) -> Unit)? = null
    private var selectListener: TableSelectListener<T>? = null

    init {
        @Suppress("UNCHECKED_CAST")
        items.addAll(alReportData as Collection<T>)
        show()
    }

    fun setTitleItems(titleItems: ArrayList<TitleItem>) {
        alTitleItem = titleItems
        show()
    }

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        sortColumn = -1
        show()
    }

    fun clearData() = setItems(emptyList())

    /** Shows the loading placeholder of the screen that holds the table. */
    fun showShimmer() = (fixTableLayout.context as? app.playback.BaseActivity<*>)?.showLoading()
    fun setData(list: List<T>) = setItems(list)

    fun sort(column: Int, order: SortOrder) = sortByColumn(column, order)

    /** Restyles each shown cell; the customizer gets the cell's text, an icon view and the cell as its layout. */
    fun setCellCustomizer(customizer: (Int, TextView, ImageView, View) -> Unit) =
        setTextColorProvider { row, cell, icon, layout -> customizer(row, cell, icon ?: ImageView(cell.context), layout ?: cell) }

    fun getItems(): ArrayList<T> = items

    /** The shown row at a position. */
    fun getItem(position: Int): T? = shown.getOrNull(position)

    /** Called with each shown row's first cell (its header), to rewrite it. */
    fun setVerticalHeaderBinder(binder: (Int, TextView, ImageView?, View?) -> Unit) {
        verticalHeaderBinder = binder
        show()
    }

    /** Called with each shown row's data cells once they are filled, to rewrite them. */
    fun setRowBinder(binder: (Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit) {
        rowBinder = binder
        show()
    }

    fun setOnItemClickListener(listener: (T) -> Unit) {
        onItemClick = listener
    }

    fun setTextColorProvider(provider: (Int, TextView, ImageView?, View?) -> Unit) {
        textColorProvider = provider
        show()
    }

    /** The titles (string resources) of the row actions, cells after the data columns; a tap on one calls onAction. */
    protected open fun getActions(): List<Int> = emptyList()

    protected open fun onAction(action: Int, item: T) {}

    /** The column the user last sorted by and its order; new rows do not reset it. */
    fun getSortState() = sortState

    fun getColumnIndex(key: String) = alTitleItem.indexOfFirst { it.key == key }

    /** Sorts the rows by the column, or leaves them in their order for -1. */
    fun sortByColumn(column: Int, order: SortOrder) {
        comparator = null
        sortColumn = column
        ascending = order == SortOrder.ASCENDING
        show()
    }

    /** Keeps only the rows with a cell that contains the query, ignoring case. */
    fun filter(query: String) {
        searchQuery = query
        show()
    }

    private fun cells(item: T): List<String> {
        val row = gson.toJsonTree(item).asJsonObject
        return alTitleItem.map { title ->
            row.get(title.key)?.takeUnless { it.isJsonNull }?.asString ?: ""
        }
    }

    private fun show() {
        val rows = items.filter { item ->
            searchQuery.isEmpty() || cells(item).any { it.contains(searchQuery, ignoreCase = true) }
        }
        val comparator = this.comparator
        shown = if (sortColumn < 0) rows else if (comparator != null) {
            rows.sortedWith { a, b -> if (ascending) comparator.compare(a, b) else comparator.compare(b, a) }
        } else rows.sortedWith { a, b ->
            val x = cells(a)[sortColumn]
            val y = cells(b)[sortColumn]
            val order = compareValues(x.toDoubleOrNull(), y.toDoubleOrNull()).takeIf {
                x.toDoubleOrNull() != null && y.toDoubleOrNull() != null
            } ?: x.compareTo(y, ignoreCase = true)
            if (ascending) order else -order
        }
        val actions = getActions().map { fixTableLayout.context.getString(it) }
        val titles = alTitleItem.mapIndexed { index, item -> if (index == 0) firstColumnKey else item.title } + actions
        fixTableLayout.setData(titles, shown.map { cells(it) + actions }, this)
    }

    override open fun onTitleClick(column: Int) {
        if (column >= alTitleItem.size) return
        ascending = if (column == sortColumn) !ascending else true
        sortColumn = column
        sortState = SortState(alTitleItem[column].key, if (ascending) SortOrder.ASCENDING else SortOrder.DESCENDING)
        val listener = headerClickListener
        if (listener == null) {
            comparator = null
            show()
        } else {
            listener(column, alTitleItem[column].key, fixTableLayout.getTitleView(column))
        }
    }

    override fun onRowClick(row: Int) {
        toggleCheck(shown[row])
        selectListener?.onItemSelected(shown[row])
        onItemClick?.invoke(shown[row])
    }

    override fun onCellShown(row: Int, column: Int, cell: TextView) {
        textColorProvider?.invoke(row, cell, null, null)
        if (column == 0) verticalHeaderBinder?.invoke(row, cell, null, null)
        if (column == 0) showCheck(shown[row], cell)
        if (column == 0) rowCells.clear()
        if (column < alTitleItem.size) rowCells.add(cell)
        if (column == alTitleItem.size - 1) rowBinder?.invoke(row, ArrayList(rowCells), ArrayList())
        if (column >= alTitleItem.size) cell.setOnClickListener { onAction(column - alTitleItem.size, shown[row]) }
    }

    // --- Checkable rows and the select listener (VorAvailableVehicleFragment, VehicleTableListener) ---

    /** Told of a tapped row; its default does nothing. */
    interface TableSelectListener<T> {
        fun onItemSelected(item: T) {}
    }

    fun setTableSelectListener(listener: TableSelectListener<T>) {
        selectListener = listener
    }

    /**
     * Makes the rows checkable: a tap checks or unchecks its row, then the listener gets the row's
     * position in getItems(), the row and its new state.
     */
    fun setOnItemCheckedListener(listener: (Int, T, Boolean) -> Unit) {
        onItemChecked = listener
        show()
    }

    /** The checked state by position in getItems(); the listener may change it, then notifyDataChanged(). */
    fun getCheckedMap(): MutableMap<Int, Boolean> = checkedMap

    fun getCheckedItems(): ArrayList<T> = items.filterIndexedTo(ArrayList()) { index, _ -> checkedMap[index] == true }

    fun getItemAt(position: Int): T? = items.getOrNull(position)

    fun addItems(list: ArrayList<T>) {
        items.addAll(list)
        show()
    }

    /** Drops the rows and their checks. */
    fun clear() {
        checkedMap.clear()
        setItems(emptyList())
    }

    fun notifyDataChanged() = show()

    private fun toggleCheck(item: T) {
        val listener = onItemChecked ?: return
        val position = items.indexOf(item)
        val checked = checkedMap[position] != true
        checkedMap[position] = checked
        listener(position, item, checked)
    }

    private fun showCheck(item: T, cell: TextView) {
        if (onItemChecked == null) return
        val checked = checkedMap[items.indexOf(item)] == true
        cell.setCompoundDrawablesWithIntrinsicBounds(
            if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background, 0, 0, 0)
    }

    private companion object {
        val gson = Gson()
    }

    // ---- Screens that sort with their own comparators, and the names some screens call the
    // table's members by (aliases of the members above).
    private var headerClickListener: ((Int, String, TextView) -> Unit)? = null
    private var comparator: Comparator<T>? = null

    /** A tapped title hands its column, key and view to the listener, which sorts with sortData. */
    fun setOnHeaderClickListener(listener: (Int, String, TextView) -> Unit) {
        headerClickListener = listener
    }

    /** Sorts the rows by the comparator, in the order the column's last tap chose. */
    fun sortData(column: Int, comparator: Comparator<T>) {
        sortColumn = column
        this.comparator = comparator
        show()
    }

    fun addData(list: ArrayList<T>) {
        items.addAll(list)
        show()
    }

    val itemCount: Int get() = items.size

    fun setOnRowClickListener(listener: (Int, T) -> Unit) = setOnItemClickListener { listener(shown.indexOf(it), it) }
    fun setOnSortByKeyListener(listener: (Int, TextView, String, SortState) -> Unit) =
        setOnHeaderClickListener { column, key, view -> listener(column, view, key, sortState) }
    fun setOnSortClickListener(listener: (Int, String, TextView) -> Unit) = setOnHeaderClickListener(listener)
    fun setOnSortListener(listener: (Int, String, TextView) -> Unit) = setOnHeaderClickListener(listener)
    fun setSelectListener(listener: TableSelectListener<T>) = setOnItemClickListener { listener.onItemSelected(it) }
    fun sortItems(column: Int, comparator: Comparator<T>) = sortData(column, comparator)
    fun clearItems() = clearData()
    fun getAllData(): ArrayList<T> = items
    fun getTableData(): ArrayList<T>? = items
    // ---- end of the comparator sorting and aliases
}
