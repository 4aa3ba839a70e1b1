/*
 * Gson maps the playback JSON onto nested classes. The top level holds the vehicle name, the speed
 * limit and four lists, and each Trip holds its own path points, alerts, idles and load events.
 * Every list starts empty, so a missing key leaves an empty list rather than null.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/**
 * A vehicle's playback for one part of a range: its trips, each with its path and events, and
 * the stoppages, toll crossings and inactive spells around them.
 */
class TripWisePlaybackItem {
    @SerializedName("vehicle_name")
    var vehicleName: String = ""

    @SerializedName("speed_limit")
    var speedLimit: Int = 0

    /**
     * Fields without SerializedName, such as trips, stoppages and inactive, are read from JSON
     * keys equal to their own names.
     */
    var trips: List<Trip> = emptyList()

    var stoppages: List<Stoppage> = emptyList()

    @SerializedName("toll_info")
    var tollInfo: List<TollInfo> = emptyList()

    var inactive: List<Inactive> = emptyList()

    class Trip {
        var path: List<Path> = emptyList()

        var alerts: List<Alert> = emptyList()

        var idles: List<Idle> = emptyList()

        @SerializedName("load_events")
        var loadEvents: List<LoadEvent> = emptyList()

        // One point of the trip's path. time is nullable text, while speed is an Int that stays 0
        // when its key is missing.
        class Path {
            var lat: Double = 0.0
            var lng: Double = 0.0
            var time: String? = null
            var speed: Int = 0
        }

        class Alert {
            var lat: Double = 0.0
            var lng: Double = 0.0

            @SerializedName("alert_date")
            var alertDate: String? = null

            @SerializedName("alert_name")
            var alertName: String = ""
        }

        /** Idling with the engine on; duration in minutes. */
        class Idle {
            var lat: Double = 0.0
            var lng: Double = 0.0

            @SerializedName("start_date_time")
            var startDateTime: String? = null
            var duration: Int = 0
        }

        class LoadEvent {
            var lat: Double = 0.0
            var lng: Double = 0.0

            @SerializedName("start_time")
            var startTime: String? = null

            @SerializedName("event_name")
            var eventName: String = ""
        }
    }

    /** A stop; duration in minutes. */
    class Stoppage {
        var lat: Double = 0.0
        var lng: Double = 0.0

        /**
         * The trip classes keep their times as nullable strings, but stoppages and toll crossings
         * carry arrival as a nullable Long read from arrival_millis.
         */
        @SerializedName("arrival_millis")
        var arrivalMillis: Long? = null
        var duration: Int = 0
    }

    class TollInfo {
        var lat: Double = 0.0
        var lng: Double = 0.0

        @SerializedName("arrival_millis")
        var arrivalMillis: Long? = null

        @SerializedName("toll_name")
        var tollName: String = ""
    }

    class Inactive {
        var lat: Double = 0.0
        var lng: Double = 0.0

        @SerializedName("inactive_date_time")
        var inactiveDateTime: String? = null
    }
}
