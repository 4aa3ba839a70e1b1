package tableadapter

import android.widget.Filter
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.models.ScheduleCommandHistoryItem

/** The schedule command history's table: sorted by a comparison of two rows, searched through its filter. */
class ScheduleCommandHistoryAdapter(
    fixTableLayout: FixTableLayout,
    alTitleItem: ArrayList<TitleItem>,
    alReportData: ArrayList<ScheduleCommandHistoryItem>,
    firstColumnKey: String
) : ReportTable<ScheduleCommandHistoryItem>(fixTableLayout, alTitleItem, alReportData, firstColumnKey) {

    fun sortColumn(column: Int, compare: (ScheduleCommandHistoryItem, ScheduleCommandHistoryItem) -> Int) =
        sortData(column, Comparator(compare))

    /** Keeps the rows with a cell that contains the text. */
    val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            this@ScheduleCommandHistoryAdapter.filter(constraint?.toString().orEmpty())
        }
    }
}
