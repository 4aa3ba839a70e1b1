/*
 * Lets the user acknowledge one reminder status entry for a chosen date. onCreate reads the entry
 * from the intent, builds a date picker capped at the current moment, and asks the view model for
 * the odometer, engine hours and days on today's date. Picking a date that is after the last
 * acknowledgement asks for those values again. The save menu sends the entry and the calendar to
 * acknowledgeReminder; on success the screen closes with RESULT_OK. The calendar field is the
 * selected date: the fetch, the date label and the save all read it.
 */
package welratec.trakzee.reports.reminder

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.lifecycle.ViewModelProvider
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityReminderStatusAcknowledgeBinding
import formatter.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.network.Resource
import welratec.trakzee.models.ReminderStatusAckItem
import welratec.trakzee.models.ReminderStatusReportItem
import app.utils.AppUtils
import app.addobject.ReminderViewModel

class ReminderStatusAcknowledgeActivity :
    BaseActivity<ActivityReminderStatusAcknowledgeBinding>(ReminderStatusAcknowledgeInflater),
    DatePickerDialog.OnDateSetListener {
    private lateinit var viewModel: ReminderViewModel
    /**
     * Starts at the current moment and holds the selected acknowledgement date from then on.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Set in onCreate from the "reminderData" extra. The cast there throws if the extra is
     * missing, so after onCreate this is not null.
     */
    private var reminderItem: ReminderStatusReportItem? = null
    /**
     * Must be built by createDatePicker before the date field's click listener can show it.
     */
    private lateinit var datePickerDialog: DatePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        viewModel = ViewModelProvider(this)[ReminderViewModel::class.java]
        reminderItem = (intent.getSerializableExtra("reminderData")) as ReminderStatusReportItem
        this.setToolbarTitle(reminderItem!!.objectName)
        createDatePicker()

        // The observers are registered before the first fetch, so its result reaches
        // onAcknowledgeStateChanged.
        viewModel.acknowledgeData.observe(this) {
            onAcknowledgeStateChanged(it)
        }
        viewModel.acknowledgeResult.observe(this) {
            onAcknowledgeResultChanged(it)
        }
        binding.tvDate.setOnValueTextViewClick { datePickerDialog.show() }
        reminderItem?.also { reminderItem ->
            viewModel.fetchAcknowledgeData(reminderItem, DateFormatter.formatDate(sessionHelper.dateFormat, calendar.timeInMillis))
            showLoading()
        }
    }

    /**
     * The dialog opens on the calendar's current day, and this activity receives the picked date
     * in onDateSet.
     */
    private fun createDatePicker() {
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        datePickerDialog = DatePickerDialog(
            this,
            this,
            year,
            month,
            day
        )
        // Set Max date in date picker
        datePickerDialog.datePicker.maxDate = Date().time
    }

    /**
     * Handles the result of fetchAcknowledgeData. It hides the loading view whatever the outcome.
     * Any state other than success or error changes nothing else.
     */
    private fun onAcknowledgeStateChanged(result: Resource<*>) {
        hideLoading()
        if (result is Resource.DataResultSuccess) {
            reminderItem?.also { reminderItem ->
                binding.tvDistance.visibility = View.GONE
                binding.tvEngineHour.visibility = View.GONE
                binding.tvDays.visibility = View.GONE
                if (reminderItem.isDistance) {
                    binding.tvDistance.visibility = View.VISIBLE
                }
                if (reminderItem.isHour) {
                    binding.tvEngineHour.visibility = View.VISIBLE
                }
                if (reminderItem.isDate) {
                    binding.tvDays.visibility = View.VISIBLE
                }
                // Stores the fetched readings on the entry, so the entry later passed to
                // acknowledgeReminder carries the values for the selected date.
                reminderItem.distance = (result.data as ReminderStatusAckItem).odometer
                reminderItem.hour = (result.data as ReminderStatusAckItem).engineHour
            }

            binding.tvDate.setValueText(
                DateFormatter.formatDate(
                    sessionHelper.dateFormat, calendar.timeInMillis
                )
            )
            // The value texts are filled even for rows that stay hidden.
            binding.tvDistance.setValueText((result.data as ReminderStatusAckItem).odometer.toString())
            binding.tvEngineHour.setValueText((result.data as ReminderStatusAckItem).engineHour.toString())
            binding.tvDays.setValueText((result.data as ReminderStatusAckItem).days.toString())
        } else if (result is Resource.DataResultError) {
            AppUtils.showDataError(result, this)
        }
    }

    /**
     * Handles the acknowledgeReminder result. The caller receives RESULT_OK only after a
     * successful acknowledgement.
     */
    private fun onAcknowledgeResultChanged(result: Resource<*>) {
        hideLoading()
        if (result is Resource.DataResultSuccess) {
            showMessage(getString(R.string.acknowledged_successfully))
            setResult(Activity.RESULT_OK)
            finish()
        } else if (result is Resource.DataResultError) {
            AppUtils.showDataError(result, this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save_data, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The calendar keeps its time of day, so only the date part changes. A refused date
        // gives the calendar back its earlier day.
        val previous = calendar.timeInMillis
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.MONTH, month)
        calendar[Calendar.YEAR] = year
        reminderItem?.also { reminderItem ->
            try {
                val simpleDateFormat = SimpleDateFormat(sessionHelper.dateFormat, Locale.ENGLISH)
                simpleDateFormat.parse(reminderItem.lastAcknowledgeDate)?.also { date ->
                    // Only a date after the last acknowledgement is accepted
                    if (date.before(simpleDateFormat.parse(simpleDateFormat.format(calendar.time)))) {
                        viewModel.fetchAcknowledgeData(reminderItem, DateFormatter.formatDate(sessionHelper.dateFormat, calendar.timeInMillis))
                        showLoading()
                    } else {
                        calendar.timeInMillis = previous
                        // The refusal message ends with the last acknowledgement date, so the user
                        // sees the earliest allowed boundary.
                        showMessage(getString(R.string.acknowledge_date_validation_message) + " " + reminderItem.lastAcknowledgeDate)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            reminderItem?.also {
                // Sends the whole calendar, so the time of day kept in it goes along with the
                // date. The loading view stays until onAcknowledgeResultChanged runs.
                viewModel.acknowledgeReminder(it, calendar)
                showLoading()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
