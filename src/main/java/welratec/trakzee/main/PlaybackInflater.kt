/*
 * Delegates to ActivityPlaybackBinding::inflate, giving a reusable (LayoutInflater) -> binding
 * function object.
 */
package welratec.trakzee.main

import android.view.LayoutInflater
import databinding.ActivityPlaybackBinding

internal object PlaybackInflater :
    Function1<LayoutInflater, ActivityPlaybackBinding> by ActivityPlaybackBinding::inflate
