/*
 * Handles sign-in against the configured server. onCreate sends the user to server setup when none
 * is configured; otherwise init wires the fields, the autocomplete of saved logins and the two
 * view-model observers. The login button validates the trimmed fields, checks connectivity and
 * starts the view-model login with a loading indicator shown. The login-result observer saves
 * credentials, shows block or update dialogs, or reports errors. The widget-rights observer
 * applies rights and always moves on to the main screen. A separate forgot-password dialog posts a
 * reset request through the API service on an IO thread and reports the reply on the main thread.
 */
package welratec.trakzee.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModelProvider
import adapter.AutoCorrectItem
import adapter.SavedLoginAdapter
import api.ApiResponse
import api.LoginResponseData
import network.SessionManager
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import database.UserDatabase
import databinding.ActivityLoginBinding
import app.utils.AppUtils
import dialog.AlertDialogHelper
import network.ApiCallback
import network.MapBuilder
import app.network.Resource
import response.LoginServerResponse
import welratec.trakzee.extra.VTSApplication
import utils.KeyboardHelper
import utils.WidgetRightsNavigator
import app.addobject.LoginViewModel
import java.util.Objects

class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate),
    View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Created in init; it supplies the saved users for the username autocomplete and stores
     * credentials after a successful login when Remember me is checked.
     */
    private lateinit var userDatabase: UserDatabase

    private lateinit var loginViewModel: LoginViewModel
    /**
     * Set from the trimmed fields on each login tap and passed to the view model; the password
     * that gets saved is read again, untrimmed, from the field.
     */
    private var username = ""
    private var password = ""

    /**
     * Assigned in showForgotPasswordDialog just before it is shown; the Cancel button and a
     * successful reset both dismiss it through this field, and neither can run before that
     * assignment.
     */
    private lateinit var forgotPasswordDialog: AlertDialog


    /**
     * One instance watches each field, and each checks both fields, so the button is enabled only
     * while both are non-empty; for example, user "bob" with an empty password leaves it disabled.
     */
    inner class LoginFieldWatcher() : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.btnLoginConnect.isEnabled =
                (binding.etUserName.text.toString().isNotEmpty() && binding.etPassword.text.toString()
                    .isNotEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login_connect -> {
                // Disabled at once so repeated taps do not start more logins; the result observer
                // re-enables it, and otherwise the field watcher does on the next edit.
                binding.btnLoginConnect.isEnabled = false
                if (sessionHelper.isServerConfigured()) {
                    // The trim predicate strips leading and trailing spaces and control
                    // characters, so "  bob\t" becomes "bob".
                    username = Objects.requireNonNull(binding.etUserName.text.toString().trim { it <= ' ' })
                    password = Objects.requireNonNull(binding.etPassword.text).toString().trim { it <= ' ' }
                    // Both-empty is tested first so the user gets one combined message instead of
                    // only the username prompt.
                    if (username == "" && password == "") {
                        showMessage(getString(R.string.enter_user_name_password))
                    } else if (username == "") {
                        showMessage(getString(R.string.enter_user_name))
                    } else if (password == "") {
                        showMessage(getString(R.string.enter_password))
                    } else {
                        if (isInternetAvailable()) {
                            KeyboardHelper.hideKeyboard(getApplicationContext(), binding.etUserName)
                            // The loading indicator stays up until one of the observers hides it.
                            loginViewModel.login(username, password, utility)
                            showLoading()
                        } else {
                            showNoInternetDialog()
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before init, so the lateinit fields stay unset; the activity is already
        // finishing and none of the listeners are attached.
        if (!sessionHelper.isServerConfigured()) {
            openActivity(ServerConnectActivity::class.java)
            finish()
            return
        }
        init()
    }

    fun init() {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        utility.setStatusBarColor(this, R.color.colorPrimary)

        // Empties the application-wide cache list each time the login screen is set up.
        VTSApplication.getInstance().getCacheList().clear()

        if ("alphafleet".equals("betatrack", true)) {
            binding.tvHeader.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }


        binding.btnLoginConnect.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent(this, SignUpActivity::class.java)
            startActivity(intent)
        })
        if ("gammatrack".equals("deltafleet", true)) {
            binding.btnSignUp.visibility = View.INVISIBLE
        }

        userDatabase = UserDatabase(this)

        val autoCompleteAdapter = SavedLoginAdapter(this)
        // Saved users are read once here, so logins saved later appear only after the activity is
        // created again.
        autoCompleteAdapter.setItems(userDatabase.getSavedUsers())

        binding.etUserName.setAdapter(autoCompleteAdapter)

        // Replaces any filters from the layout; input is limited to the utility's username filter
        // and at most 50 characters.
        binding.etUserName.setFilters(
            arrayOf(
                utility.getUserNameFilter(),
                InputFilter.LengthFilter(50)
            )
        )

        // Choosing a suggestion fills both the username and the password through onItemClick.
        binding.etUserName.onItemClickListener = this
        // The Done action on the password field follows the same path as tapping the button and
        // consumes the event; any other action returns false so default handling continues.
        binding.etPassword.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnLoginConnect.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.etUserName.addTextChangedListener(LoginFieldWatcher())
        binding.etPassword.addTextChangedListener(LoginFieldWatcher())

        binding.tvUniqueId.setOnClickListener { v: View? ->
            showImeiDialog(getString(R.string.unique_id), sessionHelper.getUniqueId())
        }

        binding.tvForgotPassword.setOnClickListener { v: View? -> showForgotPasswordDialog() }

        // When the server can be changed, the company name becomes a link that clears the stored
        // server details and the session, then returns to server setup.
        if (utility.isServerSelectable(this)) {
            binding.tvCompanyName.text = getString(R.string.want_to_change)
            binding.tvPoweredBy.text = getString(R.string.connect) + " to " + sessionHelper.getServerName()
            binding.tvCompanyName.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvCompanyName.setOnClickListener { v: View? ->
                sessionHelper.clearServerDetails()
                SessionManager.clearSession()
                openActivity(ServerConnectActivity::class.java)
                finish()
            }
        } else {
            if (!"alphafleet".equals("gammatrack", true) && !"alphafleet".equals(
                    "gammatrackdev",
                    true
                )
            ) {
                binding.tvPoweredBy.visibility = View.GONE
                binding.tvCompanyName.visibility = View.GONE
            } else {
                binding.tvPoweredBy.visibility = View.VISIBLE
                binding.tvCompanyName.visibility = View.VISIBLE
            }
            // The ignore-case comparison with an empty string is true only when the company_name
            // resource is empty, and then the powered-by text is cleared.
            if (getString(R.string.company_name).equals("", true)) {
                binding.tvPoweredBy.text = ""
            } else {
                binding.tvPoweredBy.text = getString(R.string.power_by)
                binding.tvCompanyName.text = getString(R.string.company_name)
            }
        }

        // Registered last, after every view used by the observers is configured.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observed with this activity as the lifecycle owner, so results arrive only while it is
        // started; every result, success or error, re-enables the login button.
        loginViewModel.getLoginResult().observe(this) { resource: Resource<Pair<LoginResponseData, String>> ->
            binding.btnLoginConnect.isEnabled = true
            if (resource is Resource.DataResultSuccess) {
                val resultPair = resource.getData()
                val loginResponseData = resultPair.first
                when (resultPair.second) {
                    "SUCCESS" -> {
                        if (binding.cbRememberMe.isChecked) {
                            // Stores the username of the first returned user with the current
                            // password text; the returned list must be non-empty and that username
                            // non-null.
                            loginResponseData.getData()?.let { users ->
                                userDatabase.saveUser(
                                    users[0].username!!,
                                    binding.etPassword.text.toString()
                                )
                            }
                        }
                    }
                    "BLOCK" -> {
                        // The block dialog appears only when title, body and date are all present;
                        // confirming it finishes the activity, and if any part is null only the
                        // loading indicator is hidden.
                        hideLoading()
                        val messageTitle = loginResponseData.getMessageTitle()
                        messageTitle?.let {
                            val messageBody = loginResponseData.getMessageBody()
                            messageBody?.let {
                                val date = loginResponseData.getDate()
                                date?.let {
                                    AlertDialogHelper.showAlert(
                                        this@LoginActivity,
                                        messageTitle,
                                        messageBody,
                                        date,
                                        false,
                                        object : AlertDialogHelper.DialogCallback {
                                            override fun onConfirm() {
                                                finish()
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                    "UPDATE" -> {
                        // Needs title, body and update URL all non-null. On confirm it opens the
                        // store app and falls back to the web listing when nothing handles the
                        // market URI, then finishes. Both intents use fixed URIs; updateUrl is
                        // only passed to the dialog. A second value other than the three handled
                        // ones gets no handling here.
                        hideLoading()
                        val messageTitle = loginResponseData.getMessageTitle()
                        messageTitle?.let {
                            val messageBody = loginResponseData.getMessageBody()
                            messageBody?.let {
                                val updateUrl = loginResponseData.getUpdateUrl()
                                updateUrl?.let {
                                    AlertDialogHelper.showAlert(
                                        this@LoginActivity,
                                        messageTitle,
                                        messageBody,
                                        updateUrl,
                                        false,
                                        object : AlertDialogHelper.DialogCallback {
                                            override fun onConfirm() {
                                                try {
                                                    startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse("market://details?id=com.example.alphafleet")
                                                        )
                                                    )
                                                } catch (e: ActivityNotFoundException) {
                                                    startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.alphafleet")
                                                        )
                                                    )
                                                }
                                                finish()
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            } else if (resource is Resource.DataResultError) {

                // Error responses hide the indicator and leave display of the error to AppUtils.
                hideLoading()
                AppUtils.showDataError(resource, this@LoginActivity)
            }
        }

        // Hides loading and applies rights only on success, but opens the main screen in every
        // case, passing along the view model's warning message and finishing the login screen.
        loginViewModel.getWidgetRightsResult().observe(this) { resource ->
            hideLoading()
            if (resource is Resource.DataResultSuccess) {
                WidgetRightsNavigator.applyRights(this@LoginActivity, resource.getData())
            }

            val intent = Intent(this@LoginActivity, BottomNavigationActivity::class.java)
            intent.putExtra("warningMessage", loginViewModel.getWarningMessage())
            startActivity(intent)
            finish()
        }

    }

    /**
     * The Copy button copies sessionHelper.getUniqueId() and not the imeiNo argument; the only
     * caller passes that same value, so the copied text matches what is shown.
     */
    private fun showImeiDialog(title: String, imeiNo: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(imeiNo)
        builder.setPositiveButton(
            getString(R.string.copy), { _: DialogInterface?, _: Int ->
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("imeiNo", sessionHelper.getUniqueId())
                clipboard.setPrimaryClip(clip)
                showMessage(getString(R.string.copied))
            })
        builder.show()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast needs every item of the autocomplete adapter to be an AutoCorrectItem, or it
        // throws ClassCastException.
        val item = parent.adapter.getItem(position) as AutoCorrectItem

        binding.etPassword.setText(item.getPassword())
        binding.etUserName.setText(item.getUserName())
    }

    /**
     * A new dialog is built on each call and replaces the field; because it cannot be cancelled,
     * it closes only through Cancel or a successful reset.
     */
    private fun showForgotPasswordDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyDialogStyle)
        val dialogView = View.inflate(this, R.layout.dialgo_forgot_password, null)
        builder.setView(dialogView)
        builder.setTitle(getString(R.string.forgot_password))
        builder.setCancelable(false)

        val etUserName: EditText = dialogView.findViewById(R.id.etUserName)

        val btnCancel: AppCompatButton = dialogView.findViewById(R.id.btnCancel)
        val btnSubmit: AppCompatButton = dialogView.findViewById(R.id.btnSubmit)

        btnCancel.setOnClickListener {
            forgotPasswordDialog.dismiss()
        }

        btnSubmit.setOnClickListener {
            // Whitespace-only input counts as empty, so no request is sent for it.
            if (etUserName.text.toString().trim { it <= ' ' }.isEmpty()) {
                showMessage(getString(R.string.enter_user_name))
            } else {
                if (isInternetAvailable()) {
                    val userName = etUserName.text.toString().trim { it <= ' ' }
                    requestPasswordReset(userName)
                } else {
                    showNoInternetDialog()
                }
            }
        }
        forgotPasswordDialog = builder.create()
        forgotPasswordDialog.show()
    }

    /**
     * Sends the trimmed username together with the session's project id. The call runs on an IO
     * thread and calls back on the main thread. The dialog closes only when the response reports
     * success, and the server message is shown in either case.
     */
    private fun requestPasswordReset(userName: String) {
        showLoading()

        val params = MapBuilder.build(
            "user_name" to userName,
            "project_id" to sessionHelper.getProjectId()
        )

        apiService.forgotPassword(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ApiResponse<LoginServerResponse>>(this@LoginActivity) {
                override fun onSuccess(response: ApiResponse<LoginServerResponse>) {
                    hideLoading()
                    if (response.isSuccess()) {
                        forgotPasswordDialog.dismiss()
                    }
                    showMessage(response.getMessage())
                }
            })
    }
}
