/*
 * Lists vehicles that have DTC entries in a sortable, searchable table and opens one vehicle's
 * entries on tap. init reads the toolbar title and a health type from the intent, builds a
 * VehicleTableAdapter with no rows, sets its listeners, and then calls loadDtcData. loadDtcData
 * requests rows for the session user and health type on an io thread and fills the adapter on the
 * main thread. A tapped row passes its secondLevel list to MasterDtcErrorListActivity.
 * onCreateOptionsMenu gives the same adapter to the search view.
 */
package welratec.trakzee.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.trackingsrl.plutusfm.R
import databinding.ActivityDtcVehicleListBinding
import base.BaseBindingActivity
import api.ApiResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.DtcVehicleItem
import welratec.trakzee.widget.MySearchView
import adapters.VehicleTableAdapter
import java.util.Comparator

class MasterDtcVehicleListActivity : BaseBindingActivity<ActivityDtcVehicleListBinding>(ActivityDtcVehicleListBinding::inflate) {

    /**
     * Stays null when the intent has no extras, and is then passed to getDtcData as null.
     */
    private var healthType: String? = null
    private lateinit var adapter: VehicleTableAdapter

    private fun init() {
        initToolbar()
        initViews()

        if (intent.extras != null) {
            title = intent.getStringExtra("toolbarTitle")
            healthType = intent.getStringExtra("healthType")
        }

        adapter = VehicleTableAdapter(
            binding.fixTableLayout,
            DtcVehicleItem.DtcData.getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_object)
        )
        adapter.setSearchListener(VehicleSearchListener())
        adapter.setSortListener { columnIndex, _, _ ->
            adapter.sortBy(columnIndex, Comparator { a, b -> compareByField(columnIndex, a, b) })
        }
        // The column index is unused, so any cell of a row opens that vehicle's entries with its
        // vehicleName as the toolbar title.
        adapter.setItemClickListener { columnIndex, item ->
            startActivity(
                Intent(this, MasterDtcErrorListActivity::class.java)
                    .putExtra("toolbarTitle", item.vehicleName)
                    .putExtra("dtcSecondLevel", item.secondLevel)
            )
        }
        // Runs last so that the adapter and its listeners exist before any response can reach
        // adapter.setData.
        loadDtcData()
    }

    private fun loadDtcData() {
        // Without a network no request is made and showNetworkError runs, so the table keeps the
        // empty list it was built with.
        if (isNetworkAvailable()) {
            showProgress()
            apiService().getDtcData(session().userId, healthType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<DtcVehicleItem>> {
                    override fun onNext(response: ApiResponse<DtcVehicleItem>) {
                        hideProgress()
                        // Rows are set only on a success with non-null data; otherwise the
                        // table keeps its previous content.
                        if (response.isSuccess()) {
                            response.getData()?.let { adapter.setData(it.dtcData) }
                        }
                    }

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    // A failed request only hides the progress indicator; the table keeps its
                    // current rows and nothing else is shown here.
                    override fun onError(e: Throwable) {
                        hideProgress()
                    }
                })
        } else {
            showNetworkError()
        }
    }

    // Column 0 sorts by vehicle name, column 1 by DTC count; other columns are not sortable.
    private fun compareByField(
        columnIndex: Int,
        a: DtcVehicleItem.DtcData,
        b: DtcVehicleItem.DtcData
    ): Int {
        return when (columnIndex) {
            // Names compare ignoring case, so "truck a" and "Truck A" compare as equal (0).
            0 -> a.vehicleName.compareTo(b.vehicleName, ignoreCase = true)
            1 -> a.dtcCount.compareTo(b.dtcCount)
            else -> -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val item = menu?.findItem(R.id.menu_search)
        val searchView = item?.actionView as MySearchView
        searchView.setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }
}
