/*
 * A report table of VehicleUtilizationRow rows that gives each row one action, labelled by the
 * playback string. Choosing it passes the row to the listener's onPlaybackClick.
 */
package utilization

import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import model.VehicleUtilizationRow
import table.ReportTable
import title.TitleItem

/** The vehicle utilization table; each row's Playback cell plays the row's trips back. */
class VehicleUtilizationTable(
    fixTableLayout: FixTableLayout,
    alTitleItem: ArrayList<TitleItem>,
    alReportData: ArrayList<TitleItem>,
    firstColumnKey: String,
    private val listener: TableItemListener
) : ReportTable<VehicleUtilizationRow>(fixTableLayout, alTitleItem, alReportData, firstColumnKey) {

    interface TableItemListener {
        fun onPlaybackClick(item: VehicleUtilizationRow)
    }

    override fun getActions() = listOf(R.string.playback)

    /**
     * The action id is not compared, because getActions returns only the playback action.
     */
    override fun onAction(action: Int, item: VehicleUtilizationRow) = listener.onPlaybackClick(item)
}
