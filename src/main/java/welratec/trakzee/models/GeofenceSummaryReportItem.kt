package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's visits of one geofence, as the geofence summary lists them. */
class GeofenceSummaryReportItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("geofence_id")
    var geofenceId: Int = 0

    @SerializedName("geofence_name")
    var geofenceName: String = ""

    @SerializedName("total_visit")
    var totalVisit: String = ""

    /** Circle, Polygon or Rectangle. */
    @SerializedName("geofence_type")
    var geofenceType: String = ""
}
