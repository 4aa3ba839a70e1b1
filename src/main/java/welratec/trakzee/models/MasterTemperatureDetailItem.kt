/*
 * Gson fills each day's row from the named keys. getTitleItems takes its columns from the server's
 * headers, while getAllTitleItems builds the full fixed set from string resources and needs no
 * Context from the caller.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import model.ReportItem
import title.TitleItem
import welratec.trakzee.extra.VTSApplication

/** One day of an object's port: its minimum, maximum and average temperature, distance and locations. */
class MasterTemperatureDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    /**
     * portId is read but has no column in getAllTitleItems.
     */
    @SerializedName("port_id")
    var portId: Int = 0

    @SerializedName("min_temperature")
    var minTemp: Double = 0.0

    @SerializedName("max_temperature")
    var maxTemp: Double = 0.0

    @SerializedName("average_temperature")
    var avgTemp: Double = 0.0

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("start_location")
    var startLocation: String = ""

    @SerializedName("end_location")
    var endLocation: String = ""

    companion object {
        /**
         * Context is unused; only the headers decide the columns.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)

        /** Every column of the report, whether the server shows it or not. */
        fun getAllTitleItems(): ArrayList<TitleItem> = VTSApplication.getInstance().let {
            // The column keys repeat the fields' JSON key names in this order: date, then minimum,
            // maximum and average temperature, distance and the two locations. The labels come
            // from the application instance, so that instance must exist before this runs.
            arrayListOf(
                TitleItem("date", it.getString(R.string.master_date)),
                TitleItem("min_temperature", it.getString(R.string.min_temperature)),
                TitleItem("max_temperature", it.getString(R.string.max_temperature)),
                TitleItem("average_temperature", it.getString(R.string.average_temperature)),
                TitleItem("distance", it.getString(R.string.distance)),
                TitleItem("start_location", it.getString(R.string.start_location)),
                TitleItem("end_location", it.getString(R.string.end_location))
            )
        }
    }
}
