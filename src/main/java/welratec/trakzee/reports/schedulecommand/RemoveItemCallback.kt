/*
 * Confirmation callback that removes one condition item from the detail activity's adapter and
 * refreshes it on confirm, and does nothing on cancel.
 */
package welratec.trakzee.reports.schedulecommand

import dialog.AlertDialogHelper
import welratec.trakzee.models.AddConditionItem

class RemoveItemCallback(
    private val activity: ScheduleCommandDetailActivity,
    private val item: AddConditionItem
) : AlertDialogHelper.ConfirmationCallback {
    override fun onConfirm() {
        activity.adapter?.items?.remove(item)
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onCancel() {
    }
}
