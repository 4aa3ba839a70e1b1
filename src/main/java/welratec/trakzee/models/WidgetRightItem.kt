/*
 * Holds one nullable widget string, read by Gson from the widget key.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WidgetRightItem : Serializable {
    @SerializedName("widget")
    var widget: String? = null
}
