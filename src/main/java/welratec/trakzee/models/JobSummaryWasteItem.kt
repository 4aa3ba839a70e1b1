/*
 * Gson fills each field from its JSON key, so a row lacking a key keeps an empty string or 0. The
 * columns shown come from the server's headers, not from these fields.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of the job summary: a waste job of a town's zone and ward. */
class JobSummaryWasteItem : ReportItem {
    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""

    @SerializedName("town_name")
    var townName: String = ""

    @SerializedName("zone_name")
    var zoneName: String = ""

    @SerializedName("ward_name")
    var wardName: String = ""

    @SerializedName("bins")
    var bins: Int = 0

    @SerializedName("collected")
    var collected: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Context is unused; the list is built from the headers alone.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
