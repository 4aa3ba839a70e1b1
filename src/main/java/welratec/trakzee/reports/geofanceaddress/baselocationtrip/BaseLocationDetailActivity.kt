/*
 * Shows the trips of one vehicle for a base location, opened from a summary row passed in the
 * intent. initData copies the vehicle, entity, distance unit and date range from that row.
 * fetchReportData then requests detail rows for that vehicle, range and entity. processData
 * numbers the returned rows. Tapping a row replaces the date range with that trip's span and opens
 * playback for it when playback is allowed.
 */
package welratec.trakzee.reports.geofanceaddress.baselocationtrip

import android.content.Intent
import app.report.base.BaseTableActivity
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.main.PlaybackActivity
import welratec.trakzee.models.BaseLocationTripDetailItem
import welratec.trakzee.models.Header
import welratec.trakzee.models.BaseLocationTripItem

class BaseLocationDetailActivity : BaseTableActivity<BaseLocationTripDetailItem>() {
    /**
     * Entity of the summary row, used in the detail request where the other reports pass a filter
     * value. It stays empty when no summary extra arrives.
     */
    private var entityId: String = ""
    override fun getTableName(): String? = "base_location_trip_details"
    override fun getReportTitle(): String = getString(R.string.base_location_trip_detail)
    override fun getFooterItem() = null
    override fun getSubTitle() = getVehicleName()
    override fun fetchReportData() {
        // Runs the base behaviour first, then requests detail rows for the vehicle, range and
        // entity.
        super.fetchReportData()
        getReportViewModel().getBaseLocationTripDetail(
            getVehicleId(),
            getFromCalendar(),
            getToCalendar(),
            entityId
        )
    }

    override fun initData() {
        intent.getSerializableExtra("baseLocationSummeryData")?.let {
            val data = it as BaseLocationTripItem
            setVehicleId(data.vehicleId)
            setVehicleType(data.vehicleType)
            setVehicleName(data.vehicleName)
            entityId = data.entityId
            // Part of the speed unit before the first "/", or empty when it has none
            val distanceUnit =
                if (getSpeedUnit().contains("/")) getSpeedUnit().split("/".toRegex()).dropLastWhile { s -> s.isEmpty() }
                    .toTypedArray()[0] else ""
            setDistanceUnit(distanceUnit)

            // A missing extra sets the calendar to 0 milliseconds, and a missing date position
            // falls back to 1.
            getFromCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getToCalendar().timeInMillis = intent.getLongExtra("to", 0)

            setDatePosition(intent.getIntExtra("datePosition", 1))
        }
    }

    override fun createTable(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): ReportTable<BaseLocationTripDetailItem> {
        return ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun processData(data: Any): ArrayList<BaseLocationTripDetailItem>? {
        if (data is ArrayList<*>) {
            // Numbers rows from 1 in list order, so three returned trips get 1, 2 and 3. The list
            // is changed in place and returned as is, and any other data type goes to the base
            // class.
            for ((count, baseLocationDetailItem) in (data as ArrayList<BaseLocationTripDetailItem>).withIndex()) {
                baseLocationDetailItem.tripNo = count + 1
            }
            return data
        }
        return super.processData(data)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun buildTitleItems(headers: List<Header>) =
        BaseLocationTripDetailItem.getTitleItems(this, headers)

    override fun getScreenId(): String = "3009"
    override fun getReportId(): String = "3008"
    override fun getExportTitle(): String = getVehicleName()
    override fun getReportType(): String = "Detail"
    override fun getCornerText(): String = getString(R.string.master_no)
    override fun onItemClick(item: BaseLocationTripDetailItem?) {
        item?.let {
            if (isPlaybackAllowed()) {
                // Replaces the report's from and to with the tapped trip's bounds, so both
                // calendars keep the trip window after playback starts, and the extras carry
                // exactly that window.
                getFromCalendar().timeInMillis = it.fromMillis
                getToCalendar().timeInMillis = it.toMillis
                startActivity(Intent(applicationContext, PlaybackActivity::class.java)
                    .putExtra("vehicleId", getVehicleId())
                    .putExtra("speedUnit", getSpeedUnit())
                    .putExtra("vehicleType", getVehicleType())
                    .putExtra("fromTripDetail", true)
                    .putExtra("from", getFromCalendar().timeInMillis)
                    .putExtra("to", getToCalendar().timeInMillis))
            } else showPlaybackNotAllowed()
        }
    }

}
