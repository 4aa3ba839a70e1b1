package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import model.ReportItem
import title.TitleItem

/** A row of the system log: a device's data string and the errors found in it. */
class SystemLogReportItem : ReportItem {
    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("data_string")
    var dataString: String = ""

    @SerializedName("error_statuses")
    var errorStatuses: List<ErrorStatus> = emptyList()

    /** An error of the data string, by its id. */
    class ErrorStatus : Serializable {
        @SerializedName("error_id")
        var errorId: String = ""

        @SerializedName("error")
        var error: String = ""

        override fun toString() = "$errorId  $error"
    }

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
