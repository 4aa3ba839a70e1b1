package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An OBD parameter of a vehicle and its reading. */
class ObdData : Serializable {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("value")
    var value: String = ""
}
