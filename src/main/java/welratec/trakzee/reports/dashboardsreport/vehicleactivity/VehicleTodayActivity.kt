/*
 * Shows one category of a user's vehicle activity for today as a searchable list. onCreate calls
 * init, which reads the toolbar title and activity type from the intent, attaches an empty adapter
 * and then requests the data. The request runs on the IO scheduler and its result arrives on the
 * main thread, where selectItems keeps only the list for the chosen type and passes it to the
 * adapter. Text typed into the menu's search field is sent to the adapter's filter.
 */
package welratec.trakzee.reports.dashboardsreport.vehicleactivity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.VehicleTodayActivityAdapter
import api.ApiResponse
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import welratec.trakzee.databinding.ActivityVehicleTodayBinding
import welratec.trakzee.models.VehicleTodayActivityItem

class VehicleTodayActivity :
    BaseActivity<ActivityVehicleTodayBinding>(ActivityVehicleTodayBinding::inflate) {

    private lateinit var searchView: SearchView
    private lateinit var adapter: VehicleTodayActivityAdapter
    /**
     * Selects which list selectItems keeps: 0 running, 1 idle, 2 stop, 3 inactive; it stays 0 when
     * the intent has no extras.
     */
    private var vehicleActivityType = 0
    /**
     * Holds the latest query from either search callback.
     */
    private var filterText: String? = null
    private var items = ArrayList<VehicleTodayActivityItem.ObjectDuration>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        initToolbar()
        showBackButton()

        // With no extras the title is left as it is and the type stays 0, so running vehicles are
        // listed.
        if (intent.extras != null) {
            val title = intent.getStringExtra("toolbarTitle") ?: ""
            setToolbarTitle(title)
            vehicleActivityType = intent.getIntExtra("vehicleActivityType", 0)
        }

        // The adapter is created before any data exists, so the list starts empty until
        // selectItems fills it.
        adapter = VehicleTodayActivityAdapter(this, vehicleActivityType)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        loadActivityData()
    }

    private fun loadActivityData() {
        // Without connectivity only the dialog is shown, no request is made and the list stays
        // empty.
        if (isInternetAvailable()) {
            showProgress()

            getApiService().getVehicleTodayActivity(getSessionHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VehicleTodayActivityItem>> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    // The progress indicator is hidden on both success and error; a failed
                    // response or null data leaves the list unchanged.
                    override fun onNext(response: ApiResponse<VehicleTodayActivityItem>) {
                        hideProgress()
                        if (response.isSuccess()) {
                            response.getData()?.let { selectItems(it) }
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                    }
                })
        } else {
            showNoInternetDialog()
        }
    }

    private fun selectItems(item: VehicleTodayActivityItem) {
        // Pick the list that matches the requested activity type
        items = when (vehicleActivityType) {
            0 -> item.running
            1 -> item.idle
            2 -> item.stop
            3 -> item.inactive
            else -> items
        }

        // The update is posted to the RecyclerView's message queue rather than applied during this
        // callback.
        binding.recyclerView.post { adapter.setItems(items) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        searchView = menu!!.findItem(R.id.menu_search).actionView as SearchView
        // Without this cap the expanded SearchView is limited to its default width instead of
        // filling the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(SearchQueryListener())

        // Clearing the search plate background removes its default underline.
        searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)?.background = null

        // The close button clears the text without submitting, and the resulting text change
        // resets the filter through onQueryTextChange.
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.setOnClickListener {
            searchView.setQuery("", false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both callbacks send the text to the same adapter filter; submit also takes focus away from
     * the search field.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            filterText = query
            adapter.filter.filter(query)
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            filterText = newText
            adapter.filter.filter(newText)
            return true
        }
    }
}
