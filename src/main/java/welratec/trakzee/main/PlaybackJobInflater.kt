/*
 * Delegates to ActivityJobPlaybackBinding::inflate, so this object works wherever a
 * LayoutInflater-to-binding function is expected.
 */
package welratec.trakzee.main

import android.view.LayoutInflater
import databinding.ActivityJobPlaybackBinding

internal object PlaybackJobInflater :
    Function1<LayoutInflater, ActivityJobPlaybackBinding> by ActivityJobPlaybackBinding::inflate
