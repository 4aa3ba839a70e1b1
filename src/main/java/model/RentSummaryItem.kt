package model

import com.google.gson.annotations.SerializedName

/** A rent of a vehicle to a customer, as the rent summary lists it. */
class RentSummaryItem : ReportItem {
    @SerializedName("rent_id")
    var rentId: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_name")
    var vehicleName: String = ""

    @SerializedName("company_name")
    var companyName: String = ""

    @SerializedName("branch_name")
    var branchName: String = ""

    @SerializedName("customer_name")
    var customerName: String = ""
}
