/*
 * A singleton giving the column list for the widget temperature table. Its keys port, temperature
 * and time match the field names of WidgetTooltipData.Temperature.
 */
package welratec.trakzee.models

import android.content.Context
import com.trackingsrl.plutusfm.R
import title.TitleItem

/** The columns of the dashboard widgets' tables. */
object Widgets {
    @JvmStatic
    fun getTemperatureTitleItems(context: Context) = arrayListOf(
        TitleItem("port", context.getString(R.string.port)),
        TitleItem("temperature", context.getString(R.string.temperature)),
        TitleItem("time", context.getString(R.string.time))
    )
}
