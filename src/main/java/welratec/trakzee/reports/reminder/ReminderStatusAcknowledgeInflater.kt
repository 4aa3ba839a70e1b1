/*
 * Supplies the acknowledge screen's view binding as a (LayoutInflater) -> binding function for the
 * base activity.
 */
package welratec.trakzee.reports.reminder

import android.view.LayoutInflater
import databinding.ActivityReminderStatusAcknowledgeBinding

internal object ReminderStatusAcknowledgeInflater : (LayoutInflater) -> ActivityReminderStatusAcknowledgeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityReminderStatusAcknowledgeBinding = ActivityReminderStatusAcknowledgeBinding.inflate(inflater)
}
