package welratec.trakzee.main

import android.os.Bundle
import android.view.View
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityKycVerificationBinding

/**
 * The KYC step after a registration: shows the new object's and user's ids and, when the
 * registration allows it, lets the user skip the documents and go on to the login.
 */
class KYCVerificationActivity :
    BaseActivity<ActivityKycVerificationBinding>(ActivityKycVerificationBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        setToolbarTitle(getString(R.string.kyc_verification))
        binding.tvVehicleId.text = getString(R.string.vehicle_id, intent.getSerializableExtra("vehicle_id"))
        binding.tvUserId.text = getString(R.string.user_id, intent.getSerializableExtra("userId"))
        binding.btnSkip.visibility = if (intent.getBooleanExtra("kycSkip", false)) View.VISIBLE else View.GONE
        binding.btnSkip.setOnClickListener { navigateToActivity(LoginActivity::class.java, true) }
    }
}
