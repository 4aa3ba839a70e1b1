/*
 * Dialog callback whose confirm action does nothing, for dialogs that only inform.
 */
package welratec.trakzee.reports.schedulecommand

import dialog.AlertDialogHelper

class NoOpCallback : AlertDialogHelper.DialogCallback {
    override fun onConfirm() {
    }
}
