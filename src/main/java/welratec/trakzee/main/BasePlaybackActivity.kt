/*
 * Drives a playback map screen through three parts: the API for settings and trips,
 * PlaybackSettingsViewModel holding the current settings, and one PlaybackSettingsDialog. Loading
 * is chained, with the settings first and the playback only after they arrive, so every drawing
 * has settings to read. The last playback stays in memory, so dialog callbacks only redraw from
 * it. A change the dialog reports as saved fetches the playback again when the dialog closes.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import api.ApiResponse
import app.addobject.PlaybackSettingsViewModel
import app.playback.PlaybackSettingsDialog
import app.utils.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.trackingsrl.plutusfm.R
import common.BaseMapActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiCallback
import network.MapBuilder
import welratec.trakzee.models.PlayBackMarkerDetail
import welratec.trakzee.models.PlaybackSettingItem
import welratec.trakzee.models.TripWisePlaybackItem
import java.util.Calendar

/**
 * Base of the playback screens. Started with "vehicleId", "speedUnit", "from" and "to" (millis)
 * and optionally "datePosition", it loads the vehicle's saved playback settings and its playback
 * for the range, and shows the trips' path points and events on the map in time order, as the
 * settings choose. The menu opens the settings dialog; a saved change reloads the playback.
 */
abstract class BasePlaybackActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB, private val isJobMode: Boolean) :
    BaseMapActivity<VB>(inflate), PlaybackSettingsDialog.PlaybackSettingsListener {
    private var vehicleId = 0
    private var speedUnit = ""
    private val from = Calendar.getInstance()
    private val to = Calendar.getInstance()
    /**
     * Null until the first playback arrives; showItemOnMap treats null as no rows.
     */
    private var playback: List<TripWisePlaybackItem>? = null
    /**
     * Set through setSettingChanged and read only when the dialog is dismissed.
     */
    private var settingChanged = false

    /** At or above (true) or at or below, and the speed; null while the speed filter is off. */
    private var speedFilter: Pair<Boolean, Int>? = null
    /**
     * Created on first use, once the activity exists to act as the ViewModelProvider owner.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PlaybackSettingsViewModel::class.java) }
    private lateinit var settingsDialog: PlaybackSettingsDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicleId = intent.getIntExtra("vehicleId", 0)
        speedUnit = intent.getStringExtra("speedUnit").orEmpty()
        // A missing "from" or "to" extra leaves that end at 0 millis.
        from.timeInMillis = intent.getLongExtra("from", 0)
        to.timeInMillis = intent.getLongExtra("to", 0)
        initToolbar()
        // Before the vehicle name is known, the title is only the date range, and trim drops the
        // leading space.
        showTitle("")
        // One dialog for the screen, made before the settings arrive, so that it applies them with
        // its switch listeners and this screen as its listener in place.
        settingsDialog = PlaybackSettingsDialog(this, R.style.FullScreenDialogFilter, speedUnit, isJobMode)
        settingsDialog.setClickListener(this)
        // Closing the dialog reloads only after a saved change; toggles already redraw at once
        // through the callbacks below.
        settingsDialog.setOnDismissListener { if (settingChanged) loadPlayback() }
        showLoading()
        apiService.getPlaybackSetting(MapBuilder.build("user_id" to sessionHelper.getUserId(), "vehicle_id" to vehicleId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<PlaybackSettingItem>>(this) {
                override fun onSuccess(response: ApiResponse<PlaybackSettingItem>) {
                    // Null data leaves speedFilter as it was. Otherwise a non-zero speedType means
                    // at or above. For example, applySpeed true, speedType 1 and speed 60 give
                    // (true, 60), so only path points at 60 or faster are drawn.
                    response.getData()?.let { speedFilter = if (it.applySpeed) Pair(it.speedType != 0, it.speed) else null }
                    viewModel.setPlaybackSettingItem(vehicleId, response.getData())
                    // The playback is requested only here, after the settings are stored, so its
                    // first drawing finds them.
                    loadPlayback()
                }
            })
    }

    private fun showTitle(vehicleName: String) {
        // For example, vehicle name "V1" and range text "R" give "V1 R", while an empty name gives
        // just "R". A missing "datePosition" counts as 0.
        setToolbarTitle("$vehicleName ${getDateRangeText(intent.getIntExtra("datePosition", 0), from, to)}".trim())
    }

    private fun loadPlayback() {
        showLoading()
        // Both ends go to the server as the AppUtils.formatDate text of their millis.
        apiService.getTripWisePlayback(MapBuilder.build("user_id" to sessionHelper.getUserId(), "vehicle_id" to vehicleId,
            "from" to AppUtils.formatDate(from.timeInMillis), "to" to AppUtils.formatDate(to.timeInMillis)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<List<TripWisePlaybackItem>>>(this) {
                override fun onSuccess(response: ApiResponse<List<TripWisePlaybackItem>>) {
                    hideLoading()
                    // A response with no data is handled as an empty list.
                    val rows = response.getData().orEmpty()
                    playback = rows
                    // The dialog offers the load event switch only when at least one trip of any
                    // row has load events.
                    settingsDialog.setLoadEventVisible(rows.any { row -> row.trips.any { it.loadEvents.isNotEmpty() } })
                    if (rows.isEmpty()) {
                        // The map is still redrawn below, so an empty result clears earlier
                        // markers.
                        showMessage(getString(R.string.no_data))
                    } else {
                        showTitle(rows[0].vehicleName)
                    }
                    showItemOnMap()
                }
            })
    }

    override fun getMapContainerId() = R.id.mapContainer

    /** Lists the path points and events the settings choose, each part in its order, all by time. */
    override fun showItemOnMap() {
        // The map is cleared first, so each call replaces the markers; with no settings yet it
        // stays empty.
        getMap().clear()
        val settings = viewModel.getPlaybackSettingItem().value ?: return
        val markers = ArrayList<PlayBackMarkerDetail>()
        for (row in playback.orEmpty()) {
            for (trip in row.trips) {
                // Path points must pass the speed filter. Null keeps all of them, and (false, 40)
                // keeps a point at 30 but drops one at 50. Each label is the speed followed by the
                // unit.
                if (settings.showRoute) trip.path.sortedWith(TripPathTimeComparator())
                    .filter { point -> speedFilter?.let { if (it.first) point.speed >= it.second else point.speed <= it.second } ?: true }
                    .mapTo(markers) { PlayBackMarkerDetail("Path", LatLng(it.lat, it.lng), "${it.speed} $speedUnit", it.time) }
                if (settings.showAlert) trip.alerts.sortedWith(TripAlertComparator())
                    .mapTo(markers) { PlayBackMarkerDetail("Alert", LatLng(it.lat, it.lng), it.alertName, it.alertDate) }
                // Idles shorter than settings.idle are dropped; with idle 5, a 3-minute idle is
                // left out and a 5-minute one is kept.
                if (settings.showIdle) trip.idles.sortedWith(TripIdleStartComparator()).filter { it.duration >= settings.idle }
                    .mapTo(markers) { PlayBackMarkerDetail("Idle", LatLng(it.lat, it.lng), "${it.duration} ${getString(R.string.min)}", it.startDateTime) }
                if (settings.showLoad) trip.loadEvents.sortedWith(TripLoadEventComparator())
                    .mapTo(markers) { PlayBackMarkerDetail("Load", LatLng(it.lat, it.lng), it.eventName, it.startTime) }
            }
            // Stoppages are cut the same way by settings.stoppage. A stoppage without arrival
            // millis gets a null date.
            if (settings.showStoppage) row.stoppages.sortedWith(StoppageArrivalComparator()).filter { it.duration >= settings.stoppage }
                .mapTo(markers) { PlayBackMarkerDetail("Stoppage", LatLng(it.lat, it.lng), "${it.duration} ${getString(R.string.min)}", it.arrivalMillis?.let(AppUtils::formatDate)) }
            if (settings.showToll) row.tollInfo.sortedWith(TollArrivalComparator())
                .mapTo(markers) { PlayBackMarkerDetail("Toll", LatLng(it.lat, it.lng), it.tollName, it.arrivalMillis?.let(AppUtils::formatDate)) }
            // Inactive markers have an empty title, so after the trim below their label is only
            // the date.
            if (settings.showInactive) row.inactive.sortedWith(InactiveTimeComparator())
                .mapTo(markers) { PlayBackMarkerDetail("Inactive", LatLng(it.lat, it.lng), "", it.inactiveDateTime) }
        }
        // The merged list is sorted with PlaybackMarkerDateComparator. Kotlin's sortWith is
        // stable, so markers it ranks equal keep the per-part order built above.
        markers.sortWith(PlaybackMarkerDateComparator())
        // The camera moves to the first marker after sorting; with no markers it stays where it
        // is.
        markers.firstOrNull()?.let { moveCamera(it.position.latitude, it.position.longitude) }
        markers.forEach { getMap().addPoint(it.kind, it.position, "${it.date} ${it.title}".trim()) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here; any other item goes to the base activity.
        if (item.itemId != R.id.menu_setting) {
            return super.onOptionsItemSelected(item)
        }
        settingsDialog.show()
        return true
    }

    /** Whether the settings dialog saved a change, so that its closing reloads the playback. */
    fun setSettingChanged(changed: Boolean) {
        settingChanged = changed
    }

    /** The vehicle's speed limit, which the speed filter starts from. */
    fun getSpeedLimit(): Int = playback?.firstOrNull()?.speedLimit ?: 0

    override fun onSpeedFilterChanged(applyFilter: Boolean, aboveLimit: Boolean, speed: String) {
        // For example, applyFilter true, aboveLimit false and speed "45" give (false, 45). A blank
        // or non-numeric speed, or applyFilter false, turns the filter off.
        speedFilter = speed.toIntOrNull()?.takeIf { applyFilter }?.let { Pair(aboveLimit, it) }
        showItemOnMap()
    }

    /**
     * Like the toggles below, this ignores its arguments and redraws from the settings the view
     * model holds.
     */
    override fun onStoppageChanged(minStoppage: Int, applyStoppage: Boolean) = showItemOnMap()

    override fun onRouteToggled(value: Boolean) = showItemOnMap()

    override fun onPlanRouteToggled(value: Boolean) = showItemOnMap()

    override fun onTollToggled(value: Boolean) = showItemOnMap()

    override fun onInactiveToggled(value: Boolean) = showItemOnMap()

    override fun onDatapointsToggled(value: Boolean) = showItemOnMap()

    override fun onShowAlertToggled(value: Boolean) = showItemOnMap()

    override fun onLoadToggled(value: Boolean) = showItemOnMap()

    override fun onFilterApplied(applyFilter: Boolean, value: Int) = showItemOnMap()
}
