package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A condition a scheduled command waits for: a parameter, its comparison and value. */
class AddConditionItem : Serializable {
    @SerializedName("parameter")
    var parameter: String = ""

    @SerializedName("operator")
    var operator: String = ""

    @SerializedName("value")
    var value: String = ""

    override fun toString() = "$parameter $operator $value"
}
