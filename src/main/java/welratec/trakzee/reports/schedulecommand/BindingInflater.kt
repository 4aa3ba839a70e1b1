/*
 * Inflates the schedule command detail binding from a LayoutInflater, so it can be passed wherever
 * a binding factory function is expected.
 */
package welratec.trakzee.reports.schedulecommand

import android.view.LayoutInflater
import welratec.trakzee.databinding.ActivityScheduleCommandDetailBinding

internal object BindingInflater : Function1<LayoutInflater, ActivityScheduleCommandDetailBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityScheduleCommandDetailBinding =
        ActivityScheduleCommandDetailBinding.inflate(inflater)

}
