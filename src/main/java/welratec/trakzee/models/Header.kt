package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A report column as the server configures it. */
class Header : Serializable {
    @SerializedName("key")
    var key: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("showable")
    var showable: Boolean = true
}
