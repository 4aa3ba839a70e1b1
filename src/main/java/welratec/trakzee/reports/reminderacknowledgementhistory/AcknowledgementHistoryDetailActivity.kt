/*
 * Shows the detail report table of acknowledgement history for one vehicle, built through the base
 * table activity's hooks. readIntentExtras copies the vehicle id, number and date range from the
 * launching intent into inherited fields. loadData then asks the presenter for detail rows with
 * those same fields. Title items come from the item model, and the table is a plain ReportTable.
 */
package welratec.trakzee.reports.reminderacknowledgementhistory

import androidx.core.content.ContextCompat
import app.report.base.BaseTableActivity
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.models.AcknowledgementHistoryDetailItem
import welratec.trakzee.models.AcknowledgementHistoryItem
import welratec.trakzee.models.Header

class AcknowledgementHistoryDetailActivity : BaseTableActivity<AcknowledgementHistoryDetailItem>() {
    /**
     * Rows in this detail report have no click action.
     */
    override fun onItemClick(item: AcknowledgementHistoryDetailItem) {}

    override fun getReportTitle() = getString(R.string.acknowledgement_history_detail)

    override fun getReportCode() = "3025"

    override fun getReportKey() = "acknowledgement_history_detail"

    override fun getReportId() = "3028"

    override fun getCornerText() = getString(R.string.service)

    override fun getSubtitle() = vehicleNo

    override fun getHeaderTitle() = vehicleNo

    override fun getReportType() = "Detail"

    fun getFooter(): Void? = null

    override fun buildTitleItems(headers: List<Header>): ArrayList<TitleItem> {
        return AcknowledgementHistoryDetailItem.getTitleItems(this, headers)
    }

    override fun createTable(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): ReportTable<AcknowledgementHistoryDetailItem> {
        return ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    /**
     * Back finishes the activity directly instead of running the inherited back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun loadData() {
        // Runs the base loading step before requesting this report's detail rows.
        super.loadData()
        presenter.loadAcknowledgementHistoryDetail(vehicleId, fromCalendar, toCalendar, datePosition)
    }

    override fun readIntentExtras() {
        // If the serialized item is missing, no vehicle or range fields are set here, but the
        // header text colour below is still applied.
        intent.getSerializableExtra("acknowledgementHistoryData")?.let { data ->
            data as AcknowledgementHistoryItem
            vehicleId = data.vehicleId
            vehicleNo = data.vehicleNo
            // Keeps the part of the vehicle number before the first "/"
            vehicleName = if (vehicleNo.contains("/")) {
                // For example, "AB12/Truck" gives "AB12", while a number with no slash leaves
                // vehicleName empty.
                vehicleNo.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            } else {
                ""
            }
            // A missing from or to extra falls back to 0 millis, the epoch. A missing date
            // position falls back to 1.
            fromCalendar.timeInMillis = intent.getLongExtra("from", 0)
            toCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        binding.reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(this, R.color.colorThemeFont))
    }
}
