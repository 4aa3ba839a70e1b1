/*
 * Collects sign-up details for a new object and user, validates them when the register button is
 * clicked, and submits them together with the sign-up data from the launching intent. onCreate
 * reads that SignUpItem and fills the project radio list. onClick runs the field checks in order
 * and, when the device is online, calls doSignUp. doSignUp stores the chosen project id in the
 * session and calls registerUser on the IO dispatcher. It then switches to the main thread to
 * report the outcome and open KYC verification, open login, or stay on the form.
 */
package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityRegistrationBinding
import session.AppSession
import welratec.trakzee.models.ProjectsItem
import welratec.trakzee.models.RegistrationItem
import welratec.trakzee.models.SignUpItem
import api.ApiResponse
import network.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegistrationActivity :
    BaseActivity<ActivityRegistrationBinding>(ActivityRegistrationBinding::inflate),
    View.OnClickListener {

    /**
     * Set from the "signUpData" extra in onCreate; doSignUp reads its ids, location fields and KYC
     * flag from it, so sign-up cannot run before onCreate has assigned it.
     */
    lateinit var item: SignUpItem
    /**
     * Holds the selectable projects; doSignUp uses the checked radio button's tag as an index into
     * this list.
     */
    private var projects: ArrayList<ProjectsItem> = ArrayList()

    private fun doSignUp() {
        showLoading()

        try {
            // Casts the checked button's tag to an Int index; no checked button, a tag that is not
            // an Int, or an out-of-range index throws and falls through to the catch below.
            val project = projects.get(binding.rdRbProjects.getCheckedRadioButton().tag as Int)
            sessionHelper.projectId = project.projectId
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure to resolve the selection falls back to project id 37, the same id as the
            // default project that onCreate adds.
            sessionHelper.projectId = 37
        }
        SessionManager.resetState()

        // Defaults to 0 when the launching intent carries no "imeiNo" extra.
        val imeiNo = intent.getLongExtra("imeiNo", 0)

        // The request runs off the main thread, so every UI update below is wrapped in
        // withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            val response: ApiResponse<RegistrationItem>
            try {
                // The form fields are read inside this coroutine; if a !! assertion throws on a
                // null value, the catch reports it as a server error.
                response = apiService.registerUser(
                    item.userId,
                    imeiNo,
                    item.adminEntityId,
                    item.resellerEntityId,
                    binding.etObjectName.getValueText()!!,
                    binding.etName.getValueText()!!,
                    binding.etUserName.getValueText()!!,
                    binding.etPassword.getValueText()!!,
                    binding.etMobile.getValueText()!!,
                    item.country,
                    item.state,
                    item.zoneName,
                    item.simCard,
                    item.gpsDeviceModelId
                )
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main)
                {
                    hideLoading()
                    showErrorMessage(getString(R.string.oops_something_wrong_server))
                }
                // Returning here keeps the reply handling below from running when no response was
                // assigned.
                return@launch
            }

            try {
                withContext(Dispatchers.Main)
                {
                    hideLoading()
                    if (response.isSuccess) {
                        showMessage(getString(R.string.registration_success))
                        // Closes the form on success before the next screen is opened.
                        finish()

                        // Launch KYC Document Upload flow if feature is enabled
                        if (item.isKycEnable) {
                            val intent =
                                Intent(this@RegistrationActivity, KYCVerificationActivity::class.java)
                            intent.putExtra("vehicle_id", response.data?.vehicleId)
                            intent.putExtra("userId", response.data?.userId)
                            // The KYC screen receives the vehicle and user ids from the reply,
                            // which are null if the reply has no data, along with kycSkip set to
                            // true; the flags clear the current task, so back does not return to
                            // this form.
                            intent.putExtra("kycSkip", true)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            navigateToActivity(LoginActivity::class.java, true)
                        }
                    } else {
                        // Maps server codes to messages: for example, "2" shows the duplicate IMEI
                        // text, "4" also closes the form, and a code not listed, such as "5",
                        // shows the raw message.
                        try {
                            when (response.message) {
                                "1" -> {
                                    showErrorMessage(getString(R.string.oops_something_wrong_server))
                                }

                                "2" -> {
                                    showMessage(getString(R.string.add_object_duplicate_imei))

                                }

                                "3" -> {
                                    showMessage(getString(R.string.add_object_duplicate_sim))
                                }

                                "4" -> {
                                    showMessage(getString(R.string.object_not_found_in_stystem))
                                    finish()
                                }


                                "6" -> {
                                    showMessage(getString(R.string.duplicate_name))

                                }

                                "7" -> {
                                    showMessage(getString(R.string.duplicate_plat_number))

                                }

                                else -> {
                                    showMessage(response.message)
                                }
                            }
                        } catch (e: Exception) {
                            showErrorMessage(getString(R.string.oops_something_wrong_server))
                        }
                    }
                    // Runs after both the success and the failure branch, restoring project id 37
                    // and resetting the session state before any further attempt.
                    sessionHelper.projectId = 37
                    SessionManager.resetState()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main)
                {
                    showErrorMessage(getString(R.string.oops_something_wrong_server))
                }
            }
        }
    }

    private fun setupProjects() {
        // Shows one radio item per project name, in list order, and selects the first one.
        binding.rdRbProjects.setItems(projects.map { it.name })
        binding.rdRbProjects.selectItem(0, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        setToolbarTitle(getString(R.string.registration))

        // The cast throws if the extra is missing or is not a SignUpItem, so this screen must be
        // started with "signUpData".
        item = intent.getSerializableExtra("signUpData") as SignUpItem

        val itemProjects = item.projects
        if (itemProjects != null) {
            projects = itemProjects
        } else {
            // No projects in the sign-up data: fall back to the default project
            projects.add(ProjectsItem(37, "Trakzee Premium"))
        }
        setupProjects()

        binding.btnRegisterUser.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnRegisterUser -> {
                // The checks run top to bottom and only the first failing one shows its message;
                // for example, an empty object name together with an empty password shows only the
                // object name message.
                when {
                    binding.etObjectName.valueText!!.isEmpty() -> {
                        showMessage(getString(R.string.object_name_validation_message))
                    }

                    binding.etName.valueText!!.isEmpty() -> {
                        showMessage(getString(R.string.name_validation_message))
                    }

                    binding.etUserName.valueText!!.isEmpty() -> {
                        showMessage(getString(R.string.user_name_email_validation_message))
                    }

                    // The format check runs only after the username has passed the empty check.
                    AppSession.isValidUserNameEmail(binding.etUserName.valueText!!).not() -> {
                        showMessage(getString(R.string.please_enter_valid_user_name_email_validation_message))
                    }

                    AppSession.isValidMobileNumber(binding.etMobile.valueText!!)
                        .not() -> showMessage(
                        getString(
                            R.string.mobile_number_must_be_between_10_to_15
                        )
                    )

                    binding.etPassword.valueText!!.isEmpty() -> showMessage(
                        getString(R.string.password_validation_message)
                    )

                    binding.etPassword.valueText!!.isEmpty() -> showMessage(
                        getString(R.string.password_validation_message)
                    )

                    binding.etRetypePassword.valueText!!.isEmpty() -> showMessage(
                        getString(R.string.retype_password_validation_message)
                    )

                    // Compares both password entries as strings; a mismatch blocks sign-up even
                    // when both fields are filled.
                    binding.etPassword.valueText.toString() != binding.etRetypePassword.valueText.toString() -> showMessage(
                        getString(R.string.password_retype_password_validation_message)
                    )

                    else -> {
                        if (isInternetAvailable()) {
                            doSignUp()
                        } else {
                            showNoInternetDialog()
                        }
                    }
                }
            }
        }
    }
}
