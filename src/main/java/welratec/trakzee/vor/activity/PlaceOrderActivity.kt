/*
 * onCreate shows the vehicle numbers and wires the button. placeOrder builds a request map from
 * the session user and the intent's vehicle ids and company id, sends it on an IO thread and
 * handles the reply on the main thread. A successful reply sets RESULT_OK and closes the screen. A
 * failed reply or an error hides the loader and shows a message, leaving the screen open for
 * another tap. The subscription is held in a CompositeDisposable that is cleared in onDestroy.
 */
package welratec.trakzee.vor.activity

import android.app.Activity
import android.os.Bundle
import app.network.Resource
import app.playback.BaseActivity
import app.utils.AppUtils
import com.trackingsrl.plutusfm.R
import databinding.ActivityPlaceOrderBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.MapBuilder

/**
 * Places an order for the vehicles the VOR screen chose ("vehicle_id" and "vehicle_number",
 * comma-joined, of the company "companyId"): shows their numbers, sends the order to the server and
 * returns RESULT_OK once it is placed.
 */
class PlaceOrderActivity : BaseActivity<ActivityPlaceOrderBinding>(ActivityPlaceOrderBinding::inflate) {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.place_order))
        // The numbers are shown as passed, for example "AB123CD,EF456GH". A missing extra gives
        // null, which the TextView shows as empty text.
        binding.tvVehicles.text = intent.getStringExtra("vehicle_number")
        binding.btnPlaceOrder.setOnClickListener { placeOrder() }
    }

    private fun placeOrder() {
        showLoading()
        // Values are read from the intent on each tap. A missing "companyId" sends 0, and a
        // missing "vehicle_id" hands null to MapBuilder.
        val params = MapBuilder.build(
            "user_id" to sessionHelper.getUserId(),
            "vehicle_id" to intent.getStringExtra("vehicle_id"),
            "company_id" to intent.getIntExtra("companyId", 0)
        )
        disposables.add(
            apiService.placeOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideLoading()
                    // Only this branch sets a result, so the caller sees RESULT_OK only after the
                    // server reports success.
                    if (response.isSuccess()) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // A null message becomes an empty string.
                        showErrorMessage(response.getMessage().orEmpty())
                    }
                }, { error ->
                    hideLoading()
                    // A Throwable that is not an Exception is wrapped, because DataResultError
                    // takes an Exception.
                    AppUtils.showDataError(Resource.DataResultError<Any>(error as? Exception ?: Exception(error)), this)
                })
        )
    }

    override fun onDestroy() {
        // Clearing disposes the pending request, so a reply that arrives after the screen is
        // destroyed is never handled.
        disposables.clear()
        super.onDestroy()
    }
}
