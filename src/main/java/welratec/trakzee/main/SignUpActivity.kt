package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.addobject.AddObjectViewModel
import app.network.Resource
import app.playback.BaseActivity
import app.utils.AppUtils
import com.trackingsrl.plutusfm.R
import databinding.ActivitySignUpBinding

/**
 * The sign-up screen that the login's Sign up button opens: asks the server about the GPS
 * device's IMEI and opens the registration with the sign-up data the server holds for it.
 */
class SignUpActivity : BaseActivity<ActivitySignUpBinding>(ActivitySignUpBinding::inflate) {
    private lateinit var viewModel: AddObjectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        setToolbarTitle(getString(R.string.sign_up))
        viewModel = ViewModelProvider(this).get(AddObjectViewModel::class.java)
        viewModel.signUp.observe(this) { resource ->
            hideLoading()
            if (resource is Resource.DataResultSuccess) {
                resource.data?.let {
                    val intent = Intent(this, RegistrationActivity::class.java)
                    intent.putExtra("signUpData", it)
                    intent.putExtra("imeiNo", it.imeiNumber)
                    startActivity(intent)
                }
            } else if (resource is Resource.DataResultError) {
                AppUtils.showDataError(resource, this)
            }
        }
        binding.btnNext.setOnClickListener {
            showLoading()
            // A self sign-up belongs to no sub reseller.
            viewModel.checkInventoryImeiAvailability(binding.etImeiNumber.text.toString().trim(), "0")
        }
    }
}
