/*
 * Reads the command id from the starting intent, builds the condition list, then fetches the
 * conditions. The id must be read before loadConditions runs and before History is tapped, because
 * both pass it on. Fetched conditions are appended to the adapter's items on the main thread, and
 * the DataChangeNotifier is then fired; its listener is a DataChangeCallback built on this
 * activity.
 */
package welratec.trakzee.reports.schedulecommand

import adapter.ConditionAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiResponse
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import dialog.AlertDialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiCallback
import notifier.DataChangeNotifier
import welratec.trakzee.databinding.ActivityScheduleCommandDetailBinding
import welratec.trakzee.models.AddConditionItem

/**
 * A scheduled command's conditions, started with "scheduleCommandId". Removing a condition asks
 * for confirmation first; History opens the command's sent history.
 */
class ScheduleCommandDetailActivity : BaseActivity<ActivityScheduleCommandDetailBinding>(BindingInflater) {
    /**
     * Null until onCreate builds it, so the success handler in loadConditions reaches it with safe
     * calls; other classes can read it but cannot replace it.
     */
    var adapter: ConditionAdapter? = null
        private set
    private val notifier = DataChangeNotifier()
    private var scheduleCommandId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        showBackButton()
        setToolbarTitle(getString(R.string.schedule_command))
        // A missing extra gives 0, and that 0 is sent unchanged both in the conditions request and
        // to the history screen.
        scheduleCommandId = intent.getIntExtra("scheduleCommandId", 0)
        adapter = ConditionAdapter(ArrayList()) { item ->
            AlertDialogHelper.showConfirmation(this, getString(R.string.remove_condition, item.toString()),
                RemoveItemCallback(this, item))
        }
        binding.rvConditions.layoutManager = LinearLayoutManager(this)
        binding.rvConditions.adapter = adapter
        // The listener is in place before loadConditions starts, so the notifyDataChanged in its
        // success handler has a listener to reach.
        notifier.setListener(DataChangeCallback(this))
        binding.btnHistory.setOnClickListener {
            startActivity(Intent(this, ScheduleCommandHistoryActivity::class.java)
                .putExtra("scheduleCommandId", scheduleCommandId))
        }
        loadConditions()
    }

    private fun loadConditions() {
        showLoading()
        // The request runs on an IO thread and the reply arrives on the main thread, so onSuccess
        // can touch the adapter and views directly.
        apiService.getScheduleCommandConditions(sessionHelper.userId, scheduleCommandId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<ArrayList<AddConditionItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<AddConditionItem>>) {
                    hideLoading()
                    // The new items are appended, so rows already in the list stay. A null data
                    // field adds nothing, but the notifier below still fires.
                    response.data?.let { adapter?.items?.addAll(it) }
                    notifier.notifyDataChanged()
                }
            })
    }
}
