/*
 * Screen that hosts one reminder's details. It loads the reminder and its edit mode from the
 * launching intent into a shared ReminderViewModel, then starts the fetches the view model needs.
 */
package welratec.trakzee.reports.reminder

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.playback.BaseActivity
import callback.Callbacks
import databinding.ActivityReminderBinding
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.ReminderOverviewItem
import app.addobject.ReminderViewModel

class ReminderActivity : BaseActivity<ActivityReminderBinding>(ReminderActivityInflater), Callbacks.ActivityCallback {
  private val viewModel by lazy { ViewModelProvider(this)[ReminderViewModel::class.java] }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initToolbar()
    // The "reminderData" extra must hold a ReminderOverviewItem; if it is missing or of another
    // type, the cast throws and the screen fails to start.
    viewModel.reminderData.setValue(intent.getSerializableExtra("reminderData") as ReminderOverviewItem)
    viewModel.setNotify((intent.getSerializableExtra("reminderData") as ReminderOverviewItem).isNotify)
    viewModel.setEditMode(intent.getBooleanExtra("isEditMode", false))
    viewModel.fetchReminderData()
    showLoading()
    // Both fetches run at once, each with its own showLoading call.
    viewModel.fetchReminderOptions()
    showLoading()
    // Passes a new ArrayList, so changes the view model makes to it do not touch the application's
    // objectList.
    viewModel.setObjectList(ArrayList(VTSApplication.instance.objectList))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up arrow acts as the back button.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
