/*
 * Shows the trips of one vehicle between geofences, opened from a summary row passed in the
 * intent. initData copies the vehicle, distance unit and date range from that row. fetchReportData
 * then requests detail rows for that vehicle, range and the current filter value. processData
 * gives each returned row a trip number. Tapping a row narrows the date range to that trip and
 * opens playback when it is allowed, or shows the not-allowed message otherwise.
 */
package welratec.trakzee.reports.geofanceaddress.geofencetogeofence

import android.content.Intent
import app.report.base.BaseTableActivity
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.main.PlaybackActivity
import welratec.trakzee.models.GeofenceToGeofenceDetailItem
import welratec.trakzee.models.Header
import welratec.trakzee.models.GeofenceToGeofenceSummery

class GeofenceToGeofenceDetailActivity : BaseTableActivity<GeofenceToGeofenceDetailItem>() {
    override fun getTableName(): String? = "geofence_to_geofence_detail"
    override fun getReportTitle(): String = getString(R.string.geofence_to_geofence_trip_detail)
    override fun getFooterItem() = null
    override fun getSubTitle() = getVehicleName()
    override fun fetchReportData() {
        getReportViewModel().getGeofenceToGeofenceDetail(
            getVehicleId(),
            getFromCalendar(),
            getToCalendar(),
            getFilterValue()
        )
    }

    override fun initData() {
        // Without this extra nothing here is set, so the request uses whatever vehicle and dates
        // the base activity already holds.
        intent.getSerializableExtra("geofenceToGeofenceSummaryData")?.let {
            val data = it as GeofenceToGeofenceSummery
            setVehicleId(data.vehicleId)
            setVehicleType(data.vehicleType)
            setVehicleName(data.vehicleName)

            // Part of the speed unit before the first "/", or empty when it has none
            val distanceUnit =
                if (getSpeedUnit().contains("/")) getSpeedUnit().split("/".toRegex()).dropLastWhile { s -> s.isEmpty() }
                    .toTypedArray()[0] else ""
            setDistanceUnit(distanceUnit)

            // Time 0 milliseconds is used when an extra is missing; the date position defaults to
            // 1.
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
    ): ReportTable<GeofenceToGeofenceDetailItem> {
        return ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun processData(data: Any): ArrayList<GeofenceToGeofenceDetailItem>? {
        if (data is ArrayList<*>) {
            // Trip numbers start at 1 and follow list order: the first row gets 1 and the fourth
            // gets 4. The same list is returned after the change, and non-list data goes to the
            // base class.
            for ((count, geofenceToGeofenceDetailItem) in (data as ArrayList<GeofenceToGeofenceDetailItem>).withIndex()) {
                geofenceToGeofenceDetailItem.tripNo = count + 1
            }
            return data
        }
        return super.processData(data)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun buildTitleItems(headers: List<Header>) =
        GeofenceToGeofenceDetailItem.getTitleItems(this, headers)

    override fun getScreenId(): String = "2983"
    override fun getReportId(): String = "2984"
    override fun getExportTitle(): String = getVehicleName()
    override fun getReportType(): String = "Detail"
    override fun getCornerText(): String = getString(R.string.master_no)
    override fun onItemClick(item: GeofenceToGeofenceDetailItem?) {
        item?.let {
            if (isPlaybackAllowed()) {
                // The shared calendars are overwritten with the trip's bounds and keep them
                // afterwards. The playback extras are read back from these calendars.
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
