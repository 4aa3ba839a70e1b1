/*
 * onCreate adds the "Available" tab and attaches or reuses the fragment in vorContainer. Each
 * onStart fetches vehicles with status "available" on an IO thread. On the main thread it then
 * either hands the list to that fragment or shows the error. onStop clears the
 * CompositeDisposable, so each request lives only while the screen is started.
 */
package welratec.trakzee.vor.activity

import android.os.Bundle
import app.network.Resource
import app.playback.BaseActivity
import app.utils.AppUtils
import com.trackingsrl.plutusfm.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.MapBuilder
import vor.vehicle.VorAvailableVehicleFragment
import welratec.trakzee.databinding.VorVehicleBinding

/**
 * The VOR vehicle screen: its "Available" tab lists the available vehicles
 * (VorAvailableVehicleFragment), loaded from the server whenever the screen shows, so the list is
 * current again after an order.
 */
class VorVehicleActivity : BaseActivity<VorVehicleBinding>(VorVehicleBinding::inflate) {
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreate before onStart can run, so the reply handler can use it.
     */
    private lateinit var available: VorAvailableVehicleFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.available))
        // Reuses the fragment the manager restored after recreation, so a second copy is not
        // stacked. commitNow attaches a new fragment before onCreate returns.
        available = supportFragmentManager.findFragmentById(R.id.vorContainer) as? VorAvailableVehicleFragment
            ?: VorAvailableVehicleFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.vorContainer, it).commitNow()
            }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from another screen sends a new request.
        showLoading()
        disposables.add(
            apiService.getVorVehicles(MapBuilder.build("status" to "available"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideLoading()
                    if (response.isSuccess()) {
                        // A null data list becomes an empty one, so the fragment always gets a
                        // list.
                        available.setVehicles(response.getData() ?: ArrayList())
                    } else {
                        showErrorMessage(response.getMessage().orEmpty())
                    }
                }, { error ->
                    hideLoading()
                    // A Throwable that is not an Exception is wrapped so that DataResultError gets
                    // an Exception.
                    AppUtils.showDataError(Resource.DataResultError<Any>(error as? Exception ?: Exception(error)), this)
                })
        )
    }

    override fun onStop() {
        // The counterpart of onStart's add: a request still in flight when the screen stops is
        // dropped, and the next onStart sends a fresh one.
        disposables.clear()
        super.onStop()
    }
}
