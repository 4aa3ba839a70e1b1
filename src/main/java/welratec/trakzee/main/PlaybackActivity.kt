package welratec.trakzee.main

import android.os.Bundle
import databinding.ActivityPlaybackBinding

/** Plays back a vehicle's trips over a range (see BasePlaybackActivity for its extras). */
class PlaybackActivity : BasePlaybackActivity<ActivityPlaybackBinding>(PlaybackInflater, false) {
    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
    }

    companion object {
        private lateinit var instance: PlaybackActivity

        /** The playback screen last created. */
        @JvmStatic
        fun getInstance(): PlaybackActivity = instance
    }
}
