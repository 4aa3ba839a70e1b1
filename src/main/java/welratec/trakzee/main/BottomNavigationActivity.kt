package welratec.trakzee.main

import android.os.Bundle
import app.playback.BaseActivity
import databinding.ActivityBottomNavigationBinding

/**
 * The home screen opened after login; it shows the login's warning message.
 */
class BottomNavigationActivity :
    BaseActivity<ActivityBottomNavigationBinding>(ActivityBottomNavigationBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvWarningMessage.text = intent.getStringExtra("warningMessage")
    }
}
