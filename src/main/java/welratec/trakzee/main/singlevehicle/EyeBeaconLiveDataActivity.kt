/*
 * Shows a vehicle's beacon live data in a list and refreshes it on a repeating timer. onCreate
 * reads a TooltipBean from the launching intent, attaches the adapter, subscribes to both view
 * models and then starts the timer. Each timer tick asks the view model to fetch data for the
 * vehicle in the bean, but only while internet is available. The response LiveData then refreshes
 * the adapter and toolbar, or shows an error.
 */
package welratec.trakzee.main.singlevehicle

import adapters.EyeBeaconAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.playback.BaseActivity
import databinding.ActivityEyeBeaconLiveDataBinding
import app.network.Resource
import timer.TimerViewModel
import welratec.trakzee.models.EyeBeaconListItem
import welratec.trakzee.models.TooltipBean
import utils.showDataError
import viewmodel.EyeBeaconLiveDataViewModel

class EyeBeaconLiveDataActivity :
    BaseActivity<ActivityEyeBeaconLiveDataBinding>(ActivityEyeBeaconLiveDataBinding::inflate) {

    private lateinit var tooltipBean: TooltipBean
    /**
     * Lazy, so the view model is first created when subscribeToViewModels reads it, after
     * super.onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(EyeBeaconLiveDataViewModel::class.java) }
    private lateinit var mTimerViewModel: TimerViewModel
    private var vehicleId = 0
    private lateinit var adapter: EyeBeaconAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        showBackButton()
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        intent?.let {
            // The intent must carry a TooltipBean under this key, because the cast throws if it is
            // missing.
            tooltipBean = it.getSerializableExtra("ObdParameterItem") as TooltipBean
            vehicleId = it.getIntExtra("vehicleId", 0)

        }
        adapter = EyeBeaconAdapter()
        getBinding().recyclerView.adapter = adapter
        subscribeToViewModels()
        // refresh the live beacon data every 5 seconds
        mTimerViewModel.startTimer(0, 5 * 1000)
    }

    private fun subscribeToViewModels() {
        mTimerViewModel.getTimerData().observe(this) { t ->
            onTimerTick(t)
        }
        viewModel.getLiveDataResponse().observe(this, ::onLiveDataChanged)
    }

    /**
     * A null tick value is ignored, and an offline tick is skipped without retrying until the next
     * tick.
     */
    private fun onTimerTick(t: Long?) {
        t?.let {
            if (isInternetAvailable()) {
                // Throws if the bean has no vehicleInfo.
                viewModel.fetchBeaconLiveData(
                    tooltipBean.vehicleInfo!!.vehicleId,
                    tooltipBean.vehicleInfo!!.imeiNo
                )
            }
        }

    }

    /**
     * A success result is assumed to hold an EyeBeaconListItem, and any other Resource state
     * leaves the screen unchanged.
     */
    private fun onLiveDataChanged(resource: Resource<*>?) {
        if (resource is Resource.DataResultSuccess<*>) {
            val item = resource.data as EyeBeaconListItem
            adapter.updateData(item.beaconLiveData)
            setToolbarTitle(item.vehicleName)
            setToolbarSubtitle(item.eventInsertedTime)
        } else if (resource is Resource.DataResultError) {
            showDataError(resource, this)
        }
    }

    companion object
}
