package model

import com.google.gson.annotations.SerializedName

/** A rent's vehicles of one type and speed class, as the vehicle utilization summary lists them. */
class VehicleUtilizationItem : ReportItem {
    @SerializedName("rent_id")
    var rentId: Int = 0

    @SerializedName("vehicle_type")
    var vehicleType: Int = 0

    @SerializedName("vehicle_speed")
    var vehicleSpeed: Int = 0

    @SerializedName("vehicle_name")
    var vehicleName: String = ""

    @SerializedName("company_name")
    var companyName: String = ""

    @SerializedName("branch_name")
    var branchName: String = ""
}
