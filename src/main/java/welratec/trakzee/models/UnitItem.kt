/*
 * Gson fills three lists of value-and-name choices: one for speed detection, one for distance
 * counting and one for the unit of distance. Each list starts empty, so a missing key yields no
 * choices.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The unit choices of the object form. */
class UnitItem : Serializable {
    @SerializedName("speed_detection_entity")
    var speedDetectionEntity: List<Entity> = emptyList()

    @SerializedName("distance_counter_entity")
    var distanceCounterEntity: List<Entity> = emptyList()

    @SerializedName("unit_of_distance_entity")
    var unitOfDistanceEntity: List<Entity> = emptyList()

    class Entity : Serializable {
        @SerializedName("value")
        var value: String? = null

        @SerializedName("name")
        var name: String? = null
    }
}
