package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A company, branch or vehicle offered by the filter dialog. */
class FilterItem : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    override fun toString() = name
}
