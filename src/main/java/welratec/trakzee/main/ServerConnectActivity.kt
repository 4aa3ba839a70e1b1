/*
 * Reads a server address and rejects it unless it matches the platform web URL pattern. Otherwise
 * it stores the address with a scheme added if needed, clears the session, opens the login and
 * finishes itself.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.util.Patterns
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityServerConnectBinding
import network.SessionManager

/**
 * Asks for the tracking server's address, stores it and returns to the login.
 */
class ServerConnectActivity :
    BaseActivity<ActivityServerConnectBinding>(ActivityServerConnectBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnConnect.setOnClickListener {
            val address = binding.etServerAddress.text.toString().trim()
            if (!Patterns.WEB_URL.matcher(address).matches()) {
                showMessage(getString(R.string.enter_server_address))
            } else {
                sessionHelper.setServerUrl(if (address.contains("://")) address else "http://$address")
                SessionManager.clearSession()
                openActivity(LoginActivity::class.java)
                finish()
            }
        }
    }
}
