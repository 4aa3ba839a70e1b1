package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** The playback settings saved for a user and vehicle; stoppage and idle in minutes. */
data class PlaybackSettingItem(
    @SerializedName("show_stoppage") var showStoppage: Boolean = false,
    @SerializedName("apply_speed") var applySpeed: Boolean = false,
    @SerializedName("show_idle") var showIdle: Boolean = false,
    @SerializedName("show_alert") var showAlert: Boolean = false,
    @SerializedName("show_inactive") var showInactive: Boolean = false,
    @SerializedName("show_route") var showRoute: Boolean = false,
    @SerializedName("show_data_points") var showdatapoints: Boolean = false,
    @SerializedName("show_toll") var showToll: Boolean = false,
    @SerializedName("show_load") var showLoad: Boolean = false,
    @SerializedName("show_plan_route") var showPlanRoute: Boolean = false,
    @SerializedName("stoppage") var stoppage: Int = 0,
    @SerializedName("idle") var idle: Int = 0,
    @SerializedName("speed") var speed: Int = 0,
    @SerializedName("speed_type") var speedType: Int = 0
)
