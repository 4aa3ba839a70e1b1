/*
 * Shows the detail table for one address type, opened from a summary row passed in the intent.
 * initData copies the address type id and name, the date range and the date position from that row
 * into the base activity's state. fetchReportData then asks the report view model for detail rows
 * for that id, the range and the current filter value. Columns come from the server headers, and
 * rows open nothing when tapped.
 */
package welratec.trakzee.reports.geofanceaddress.addresswise

import androidx.core.content.ContextCompat
import app.report.base.BaseTableActivity
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.models.AddressWiseDetailItem
import welratec.trakzee.models.Header
import welratec.trakzee.models.AddressWiseItem

class AddressWiseDetailActivity : BaseTableActivity<AddressWiseDetailItem>() {
    override fun getTableName(): String? = "address_wise_details"
    override fun getReportTitle(): String = getString(R.string.address_wise_detail)
    override fun getFooterItem() = null
    override fun getSubTitle() = getVehicleName()
    override fun fetchReportData() {
        getReportViewModel().getAddressWiseDetail(
            getVehicleId(),
            getFromCalendar(),
            getToCalendar(),
            getFilterValue()
        )
    }

    override fun initData() {
        intent.getSerializableExtra("addresswisesummeryData")?.let {
            val data = it as AddressWiseItem
            // The address type id goes into the vehicle id slot, and fetchReportData sends it as
            // the first argument of the detail request.
            setVehicleId(data.addressTypeId)
            setVehicleName(data.addressType)
            // Part of the speed unit before the first "/", or empty when it has none
            val distanceUnit =
                if (getSpeedUnit().contains("/")) getSpeedUnit().split("/".toRegex()).dropLastWhile { s -> s.isEmpty() }
                    .toTypedArray()[0] else ""
            // For a speed unit of "km/h" the distance unit becomes "km"; for a unit without a
            // slash it is empty.
            setDistanceUnit(distanceUnit)

            // A missing extra sets the calendar to 0 milliseconds, and a missing date position
            // falls back to 1.
            getFromCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getToCalendar().timeInMillis = intent.getLongExtra("to", 0)

            setDatePosition(intent.getIntExtra("datePosition", 1))
        }
        // Runs whether or not the summary extra was present.
        getBinding().reportContent.table
            .setVerticalHeaderTextColor(ContextCompat.getColor(this, R.color.colorThemeFont))
    }

    override fun createTable(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): ReportTable<AddressWiseDetailItem> {
        return ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }


    override fun onBackPressed() {
        finish()
    }

    override fun buildTitleItems(headers: List<Header>) =
        AddressWiseDetailItem.getTitleItems(this, headers)

    override fun getScreenId(): String = "1230"
    override fun getReportId(): String = "1249"
    override fun getExportTitle(): String = getVehicleName()
    override fun getReportType(): String = "Detail"
    override fun getCornerText(): String = getString(R.string.master_object)
    override fun onItemClick(item: AddressWiseDetailItem?) {
        // Rows of this report open nothing
    }
}
