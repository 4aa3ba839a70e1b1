/*
 * Shows a vehicle's OBD parameters and health-issue summary. onCreate calls init, which reads the
 * TooltipBean extra and sets up two lists: a parameter list the user can reorder by dragging, and
 * a six-column icon grid. init then fetches health issues and fills both lists from that one
 * response. Codes the user selects go to the view model as one comma-joined string. The view
 * model's result state only hides the progress indicator or shows an error.
 */
package welratec.trakzee.main

import adapters.ObdIconAdapter
import adapters.ObdParameterAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponse
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityObdParameterBinding
import drag.DragListener
import drag.ItemMoveCallback
import network.ApiCallback
import network.MapBuilder
import app.network.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.main.healthissue.ErrorCodeListActivity
import welratec.trakzee.models.HealthIssueItem
import welratec.trakzee.models.ObdData
import welratec.trakzee.models.TooltipBean
import app.utils.AppUtils
import viewmodel.ObdParameterViewModel

class OBDParameterActivity :
    BaseActivity<ActivityObdParameterBinding>(ActivityObdParameterBinding::inflate),
    DragListener {

    private lateinit var adapter: ObdParameterAdapter
    private lateinit var iconAdapter: ObdIconAdapter
    /**
     * Nullable so that onStartDrag does nothing if it runs before init has created the helper.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Filled from the "ObdParameterItem" intent extra; its vehicle id is sent with the
     * health-issue request.
     */
    private lateinit var tooltipBean: TooltipBean

    /**
     * Reads tooltipBean, adapter and iconAdapter, so init must assign them before calling this.
     */
    private fun loadHealthIssues() {
        if (!isNetworkAvailable()) {
            showNoInternetError()
            return
        }

        showProgress()
        // The !! makes a vehicle id mandatory: a null vehicleInfo or vehicleId throws here, before
        // any request is made.
        val params = MapBuilder.build(
            "vehicle_id" to tooltipBean.vehicleInfo?.vehicleId!!,
            "user_id" to session.userId,
            "project_id" to session.projectId
        )
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can change views directly.
        reportApi.getHealthIssues(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<HealthIssueItem>>(this) {

                override fun onError(t: Throwable) {
                    // The shared ApiCallback error handling runs first; then both sections are
                    // hidden so no stale or empty content stays visible.
                    super.onError(t)
                    binding.healthIssueLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                }

                override fun onSuccess(response: ApiResponse<HealthIssueItem>) {
                    // Shown only with a health issue, then hidden below when it has no error list.
                    binding.healthIssueLayout.visibility = if (response.data?.healthIssue == null) View.GONE else View.VISIBLE
                    response.data?.healthIssue?.let { healthIssue ->
                        if (healthIssue.errors != null) {
                            binding.totalCountText.text = healthIssue.total.toString()
                            // The whole response.data is passed to the error list under the
                            // "healthIssue" key, not just the issue.
                            binding.healthIssueLayout.setOnClickListener {
                                val intent =
                                    Intent(this@OBDParameterActivity, ErrorCodeListActivity::class.java)
                                intent.putExtra("healthIssue", response.data)
                                startActivity(intent)
                            }
                        } else {
                            // A health issue without an error list still hides the layout, e.g.
                            // healthIssue present but errors null gives GONE.
                            binding.healthIssueLayout.visibility = View.GONE
                        }

                    }

                    // A new list is built so that a null obdData still gives the adapter an empty
                    // list instead of null.
                    val updatedList = ArrayList<ObdData>()
                    updatedList.addAll(response.data?.obdData ?: arrayListOf())
                    adapter.setList(updatedList)

                    // Without parameter icons the icon grid is hidden
                    response.data?.obdParametersIcon?.let {
                        iconAdapter.setList(it)
                    } ?: run {
                        binding.iconRecycler.visibility = View.GONE
                    }
                }
            })
    }

    private val viewModel by lazy { ViewModelProvider(this).get(ObdParameterViewModel::class.java) }

    /**
     * Every state hides progress; only DataResultError does more, showing the error, while success
     * and other states change nothing else.
     */
    private fun handleState(state: Resource<Any?>) {
        hideProgress()
        when (state) {
            is Resource.DataResultSuccess -> {
            }
            is Resource.DataResultError -> AppUtils.showDataError(state, this)
            else -> {
            }
        }
    }

    private fun init() {
        setupToolbar()
        setupViews()
        // The resource title is a default that the intent's "ObdParameterTitle" overrides when
        // that extra is present.
        setToolbarTitle(getString(R.string.obd_parameter))

        if (intent != null) {
            // The extra is required: if it is missing, the non-null cast throws, and
            // loadHealthIssues later reads tooltipBean.
            tooltipBean = intent.getSerializableExtra("ObdParameterItem") as TooltipBean
            val obdParameterTitle = intent.getStringExtra("ObdParameterTitle")
            obdParameterTitle?.let { setToolbarTitle(it) }
        }

        adapter = ObdParameterAdapter(this, this).also {
            binding.parameterRecycler.adapter = it
        }

        // Maps the selected items to their codes and joins them, e.g. codes A and B become "A,B";
        // an empty selection sends "".
        adapter.setOnCodesSelected {
            val selectedCodesList = it.map {
                it.code
            }
            viewModel.updateCodes(TextUtils.join(",", selectedCodesList))
        }

        // Dragging goes through this helper; onStartDrag below forwards drag starts to it.
        itemTouchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
        itemTouchHelper?.attachToRecyclerView(binding.parameterRecycler)

        iconAdapter = ObdIconAdapter(this)
        binding.iconRecycler.layoutManager = GridLayoutManager(this, 6)
        binding.iconRecycler.adapter = iconAdapter
        // Runs only after both adapters exist, since its success callback fills them.
        loadHealthIssues()

        // The view model's results arrive through handleState while this activity is active.
        viewModel.result.observe(this) { state ->
            handleState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Starts a drag on the given row through the ItemTouchHelper attached in init.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }
}
