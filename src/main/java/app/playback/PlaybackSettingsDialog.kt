/*
 * Presents a full-screen settings dialog for route playback. It loads a PlaybackSettingItem from a
 * view model shared with the host activity, shows its flags on switches and puts its stoppage,
 * idle and speed thresholds into three picker dialogs. Every switch and picker callback writes
 * into the live item, selectedItem, and, when a listener is set, usually forwards the change to a
 * PlaybackSettingsListener at once. On back, the live item is compared with a copy taken at load
 * time; if they differ, the settings are saved through the view model and the dialog closes only
 * when the save result reports success. Each real close reports the final speed filter and, once
 * an idle value exists, the idle filter.
 */
package app.playback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import databinding.PlaybackSettingsBinding
import com.trackingsrl.plutusfm.R
import app.utils.AppUtils
import app.addobject.PlaybackSettingsViewModel
import welratec.trakzee.main.PlaybackActivity
import welratec.trakzee.main.PlaybackJobActivity
import welratec.trakzee.models.PlaybackSettingItem
import app.network.Resource

/**
 * Requires context to be an AppCompatActivity: the view model lookup and both LiveData observers
 * cast it, so any other Context throws ClassCastException on construction. isJobMode picks
 * PlaybackJobActivity over PlaybackActivity for the loading view, the change flag and the speed
 * limit.
 */
class PlaybackSettingsDialog(
    private val context: Context,
    themeResId: Int,
    private val speedUnit: String,
    private val isJobMode: Boolean = false
) : AppCompatDialog(context, themeResId), StoppagePickerDialog.StoppagePickerListener,
    IdlePickerDialog.IdlePickerListener, SpeedPickerDialog.SpeedPickerListener, CompoundButton.OnCheckedChangeListener {
    private lateinit var stoppagePicker: StoppagePickerDialog
    private lateinit var idlePicker: IdlePickerDialog
    private lateinit var speedPicker: SpeedPickerDialog
    private var clickListener: PlaybackSettingsListener? = null
    private var selectedItem: PlaybackSettingItem? = null
    /**
     * Scoped to the host activity, so the dialog reads and saves the same settings instance the
     * activity holds.
     */
    private val viewModel: PlaybackSettingsViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(PlaybackSettingsViewModel::class.java)
    }
    /**
     * Direction of the speed filter; true is written as speedType 1 and shown with ">=", false is
     * written as 0 and shown with "<=".
     */
    private var speedAboveLimit = true
    /**
     * Last chosen speed as text; while it is empty, no speed has been set, and cancelAndDismiss
     * uses that to switch the speed filter off on close.
     */
    private var speedValue = ""
    /**
     * Last chosen idle minutes as text; while it is empty, dismiss skips onFilterApplied.
     */
    private var idleValue = ""
    /**
     * Mirrors swNoSpeed; while it is false, the speed text stays blank even after a speed is
     * picked.
     */
    private var applySpeed = false
    /**
     * Set by setLoadEventVisible and passed on to the save call.
     */
    private var showLoadEvent = false

    // Snapshot of the loaded settings, compared on back press to detect changes
    private var savedItem: PlaybackSettingItem? = null

    /**
     * Callbacks to the host for each setting change; most fire from onCheckedChanged as a switch
     * flips, while the speed and idle filters are also reported from dismiss.
     */
    interface PlaybackSettingsListener {
        fun onStoppageChanged(minStoppage: Int, applyStoppage: Boolean)
        fun onRouteToggled(value: Boolean)
        fun onPlanRouteToggled(value: Boolean)
        fun onTollToggled(value: Boolean)
        fun onInactiveToggled(value: Boolean)
        fun onDatapointsToggled(value: Boolean)
        fun onShowAlertToggled(value: Boolean)
        fun onSpeedFilterChanged(applyFilter: Boolean, aboveLimit: Boolean, speed: String)
        fun onLoadToggled(value: Boolean)
        fun onFilterApplied(applyFilter: Boolean, value: Int)
    }

    private val binding: PlaybackSettingsBinding by lazy {
        PlaybackSettingsBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    init {
        // First access inflates the lazy binding here, so every later view access reuses this one
        // layout.
        setContentView(binding.root)
        // The pickers are built before the observer is registered because a value that LiveData
        // delivers at once goes to applySettingItem, which drives all three pickers.
        stoppagePicker = StoppagePickerDialog(context, R.style.FullScreenDialogFilter, 0)
        idlePicker = IdlePickerDialog(context, R.style.FullScreenDialogFilter, 0)
        stoppagePicker.setListener(this)
        idlePicker.setListener(this)
        speedPicker =
            SpeedPickerDialog(context, R.style.FullScreenDialogFilter, this.speedUnit).apply {
                setListener(this@PlaybackSettingsDialog)
            }
        if ("fleetapp".equals(
                "Waste", ignoreCase = true
            )
        ) {
            binding.groupPlanRoute.visibility = View.VISIBLE
        } else {
            binding.groupPlanRoute.visibility = View.GONE
        }
        viewModel.getPlaybackSettingItem().observe(context as AppCompatActivity) { applySettingItem(it) }

        // Switch listeners are attached after the observer, so a value delivered during observe
        // sets the switches without running onCheckedChanged; later loads run it for each switch
        // whose state changes.
        binding.swShowStoppage.setOnCheckedChangeListener(this)
        binding.swShowAlert.setOnCheckedChangeListener(this)
        binding.swShowIdle.setOnCheckedChangeListener(this)
        binding.swShowInactive.setOnCheckedChangeListener(this)
        binding.swShowRoute.setOnCheckedChangeListener(this)
        binding.swNoSpeed.setOnCheckedChangeListener(this)
        binding.swShowDataPoints.setOnCheckedChangeListener(this)
        binding.swShowTollInfo.setOnCheckedChangeListener(this)
        binding.swShowLoad.setOnCheckedChangeListener(this)
        binding.swShowPlanRoute.setOnCheckedChangeListener(this)
        binding.viewStoppage.setOnClickListener { showPicker(it) }
        binding.viewSelectIdle.setOnClickListener { showPicker(it) }
        binding.viewSpeed.setOnClickListener { showPicker(it) }
        // Save results hide the loading view started in onBackPressed; success closes the dialog,
        // while an error is shown and leaves the dialog open.
        viewModel.getSaveSettingResult().observe(context as AppCompatActivity) {
            (if (isJobMode) context as? PlaybackJobActivity else context as? PlaybackActivity)?.hideLoading()
            when (it) {
                is Resource.DataResultSuccess<*> -> {
                    cancelAndDismiss()
                }

                is Resource.DataResultError<*> -> {
                    AppUtils.showDataError(it, context as AppCompatActivity)
                }
            }
        }

        initToolbar()
    }

    private fun initToolbar() {
        binding.layoutToolbar.toolbar.title = context.getString(R.string.SETTINGS)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener {
            dismiss()
            if (speedValue == "") {
                binding.swNoSpeed.isChecked = false
            }
        }
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The snapshot comes from copy(), so PlaybackSettingItem is a data class and this
        // inequality compares field by field against values every handler has been writing into
        // selectedItem.
        if (savedItem != selectedItem) {
            if (isJobMode) {
                (context as? PlaybackJobActivity)?.setSettingChanged(true)
            } else {
                (context as? PlaybackActivity)?.setSettingChanged(true)
            }
            // Closing waits for the save observer, so a failed save keeps the dialog up.
            viewModel.savePlaybackSetting(showLoadEvent)
            (if (isJobMode) context as? PlaybackJobActivity else context as? PlaybackActivity)?.showLoading()
        } else {
            cancelAndDismiss()
            if (isJobMode) {
                (context as? PlaybackJobActivity)?.setSettingChanged(false)
            } else {
                (context as? PlaybackActivity)?.setSettingChanged(false)
            }
        }
    }

    private fun cancelAndDismiss() {
        // When the switch is on, unchecking it here runs the swNoSpeed handler, so applySpeed
        // becomes false before dismiss reports the speed filter.
        if (speedValue == "") {
            binding.swNoSpeed.isChecked = false
        }
        dismiss()
        super.onBackPressed()
    }

    private fun applySettingItem(item: PlaybackSettingItem?) {
        // selectedItem is assigned before any switch changes, so the handlers fired below write
        // into the new item; the snapshot is copied before those writes, so they cannot alter it.
        selectedItem = item
        savedItem = item?.copy()
        binding.swShowStoppage.isChecked = item?.showStoppage!!
        binding.swNoSpeed.isChecked = item.applySpeed
        applySpeed = item.applySpeed
        binding.swShowIdle.isChecked = item.showIdle
        binding.swShowAlert.isChecked = item.showAlert
        binding.swShowInactive.isChecked = item.showInactive
        binding.swShowRoute.isChecked = item.showRoute
        binding.swShowDataPoints.isChecked = item.showdatapoints
        binding.swShowTollInfo.isChecked = item.showToll
        binding.swShowLoad.isChecked = item.showLoad
        binding.swShowPlanRoute.isChecked = item.showPlanRoute

        // The stored minutes divided by 5 give the picker position, so 15 minutes becomes position
        // 3; onStoppageSelected then reads the minutes back from the stoppage array at that
        // position.
        val stoppage = item.stoppage / 5
        stoppagePicker.setSelectedPosition(stoppage)
        onStoppageSelected(stoppage)
        val idle = item.idle / 5
        idlePicker.setSelectedPosition(idle)
        onIdleSelected(idle)

        // Speed positions are offset by one, so a stored speed of 60 selects position 11. The
        // snapshot is read because the swNoSpeed handler above may already have replaced the live
        // item's speed.
        speedPicker.setSelectedPosition(savedItem!!.speed / 5 - 1)
        speedPicker.setSpeedType(item.speedType)
        // This runs after swNoSpeed is set, whose handler may load the activity speed limit into
        // the item. The stored speed (from the snapshot) and type therefore win. A nonzero
        // speedType means "above", matching the 1 written in onSpeedChecked.
        onSpeedChecked(item.speedType != 0, "${savedItem!!.speed}")
    }

    /**
     * Rounds to the nearest multiple of 5, for example 62 to 60 (distances 2 and 3) and 63 to 65;
     * the two distances always add up to 5, so they are never equal.
     */
    private fun roundToStep(value: Int): Int {
        val roundDown = value / 5 * 5
        val roundUp = roundDown + 5
        return if (value - roundDown > roundUp - value) roundUp else roundDown
    }

    /**
     * Opens the picker that matches the tapped row; any other view is ignored.
     */
    fun showPicker(view: View) {
        when (view.id) {
            R.id.viewSelectIdle -> {
                idlePicker.show()
            }

            R.id.viewSpeed -> {
                speedPicker.show()
            }

            R.id.viewStoppage -> {
                stoppagePicker.show()
            }

            else -> return
        }
    }

    /**
     * Until a listener is set, the handlers still update selectedItem but report nothing, and
     * swShowIdle leaves the idle row's visibility unchanged.
     */
    fun setClickListener(listener: PlaybackSettingsListener) {
        this.clickListener = listener
    }

    /**
     * Rounds to a step so the picker can find a matching entry; if the rounded text is not in
     * R.array.speed, indexOf gives -1. The unrounded value is what gets stored and shown, so 62
     * selects the "60" entry but displays 62.
     */
    fun setSpeedValue(speedVal: Int) {
        val speedArray = context.resources.getStringArray(R.array.speed)
        speedPicker.setSelectedPosition(speedArray.indexOf(roundToStep(speedVal).toString()))
        speedValue = "$speedVal"
        selectedItem?.speed = speedVal
        binding.tvSpeed.text =
            if (applySpeed.not()) "" else "${if (speedAboveLimit) ">= " else "<= "}$speedVal $speedUnit"
    }

    fun setLoadEventVisible(isVisible: Boolean) {
        binding.groupLoadEvent.visibility = if (isVisible) View.VISIBLE else View.GONE
        this.showLoadEvent = isVisible
    }

    override fun dismiss() {
        // cancelAndDismiss's back press dismisses a second time, which reports nothing.
        if (!isShowing) return
        super.dismiss()
        // Reports the speed filter on every real close, whether or not it changed.
        clickListener?.onSpeedFilterChanged(applySpeed, speedAboveLimit, speedValue)
        if (clickListener != null && idleValue != "") {
            clickListener?.onFilterApplied(binding.swShowIdle.isChecked, idleValue.toInt())
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // Checking loads the host activity's current speed limit as the speed; unchecking
            // clears the picker selection and the text and reports the filter as off. Both paths
            // set selectedItem.applySpeed, so the back-press comparison sees the change.
            R.id.swNoSpeed -> {
                selectedItem?.applySpeed = isChecked
                applySpeed = isChecked
                if (isChecked) {
                    val speedLimit =
                        if (isJobMode) PlaybackJobActivity.getInstance()
                            .getSpeedLimit() else PlaybackActivity.getInstance().getSpeedLimit()
                    setSpeedValue(speedLimit)
                } else {
                    speedPicker.setSelectedPosition(-1)
                    binding.tvSpeed.text = ""
                }
                binding.groupSpeed.visibility = (if (applySpeed) View.VISIBLE else View.GONE)
                if (clickListener != null) {
                    if (!applySpeed) {
                        clickListener?.onSpeedFilterChanged(
                            false,
                            speedAboveLimit,
                            speedValue
                        )
                    }
                }
            }

            R.id.swShowIdle -> {
                selectedItem?.showIdle = isChecked
                // The idle row's visibility and the "0" default only change when a listener is
                // set; no idle callback fires here, because the idle filter is only reported from
                // dismiss.
                if (clickListener != null) {
                    if (binding.swShowIdle.isChecked) binding.groupIdle.visibility = View.VISIBLE
                    else binding.groupIdle.visibility = View.GONE
                    if (idleValue == "") {
                        idleValue = "0"
                    }
                }
            }

            R.id.swShowInactive -> {
                selectedItem?.showInactive = isChecked
                clickListener?.onInactiveToggled(binding.swShowInactive.isChecked)
            }

            R.id.swShowTollInfo -> {
                selectedItem?.showToll = isChecked
                clickListener?.onTollToggled(binding.swShowTollInfo.isChecked)
            }

            R.id.swShowLoad -> {
                selectedItem?.showLoad = isChecked
                clickListener?.onLoadToggled(binding.swShowLoad.isChecked)
            }

            R.id.swShowPlanRoute -> {
                selectedItem?.showPlanRoute = isChecked
                clickListener?.onPlanRouteToggled(binding.swShowPlanRoute.isChecked)
            }

            R.id.swShowRoute -> {
                selectedItem?.showRoute = isChecked
                clickListener?.onRouteToggled(binding.swShowRoute.isChecked)
            }

            // Reports the item's current stoppage minutes together with the new flag, so the host
            // can apply or clear the stoppage filter.
            R.id.swShowStoppage -> {
                selectedItem?.showStoppage = isChecked
                binding.groupStoppage.visibility = (if (isChecked) View.VISIBLE else View.GONE)
                if (clickListener != null) {
                    selectedItem?.let {
                        clickListener?.onStoppageChanged(
                            it.stoppage,
                            it.showStoppage
                        )
                    }
                }
            }

            R.id.swShowDataPoints -> {
                selectedItem?.showdatapoints = isChecked
                clickListener?.onDatapointsToggled(binding.swShowDataPoints.isChecked)
            }

            R.id.swShowAlert -> {
                selectedItem?.showAlert = isChecked
                clickListener?.onShowAlertToggled(binding.swShowAlert.isChecked)
            }
        }
    }

    /**
     * Called by the speed picker and by applySettingItem; it updates the item's speed and type
     * but, unlike setSpeedValue, leaves the picker selection as it is.
     */
    override fun onSpeedChecked(isAbove: Boolean, checkValue: String) {
        speedAboveLimit = isAbove
        speedValue = checkValue
        selectedItem?.speed = checkValue.toInt()
        selectedItem?.speedType = if (isAbove) 1 else 0
        binding.tvSpeed.text = "${if (isAbove) ">= " else "<= "}$checkValue $speedUnit".run {
            if (applySpeed) this else ""
        }
    }

    /**
     * Idle choices are read from the stoppage array, so both pickers share one list of minute
     * values.
     */
    override fun onIdleSelected(index: Int) {
        val idleValues = context.resources.getStringArray(R.array.stoppage)
        idleValue = idleValues[index]
        selectedItem?.idle = idleValue.toInt()
        binding.tvIdle.text = " >= $idleValue ${context.getString(R.string.min)}"
    }

    override fun onStoppageSelected(index: Int) {
        val stoppageValues = context.resources.getStringArray(R.array.stoppage)
        val stoppageValue = stoppageValues[index]
        selectedItem?.stoppage = stoppageValue.toInt()
        binding.tvStoppage.text = " >= $stoppageValue ${context.getString(R.string.min)}"
        if (clickListener != null) {
            // Nothing is reported while no item is loaded, because showStoppage is then null.
            val applyStoppage = selectedItem?.showStoppage
            if (applyStoppage != null) {
                clickListener?.onStoppageChanged(
                    context.resources.getStringArray(R.array.stoppage)[index].toInt(),
                    applyStoppage
                )
            }
        }
    }
}
