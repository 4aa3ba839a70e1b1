/*
 * Supplies the reminder screen's view binding as a (LayoutInflater) -> binding function for the
 * base activity.
 */
package welratec.trakzee.reports.reminder

import android.view.LayoutInflater
import databinding.ActivityReminderBinding

internal object ReminderActivityInflater : (LayoutInflater) -> ActivityReminderBinding {
    override fun invoke(inflater: LayoutInflater): ActivityReminderBinding = ActivityReminderBinding.inflate(inflater)
}
