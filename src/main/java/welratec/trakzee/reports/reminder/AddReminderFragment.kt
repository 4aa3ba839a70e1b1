/*
 * Drives the add or edit reminder form through a ViewModel scoped to the host activity. The
 * vehicle list fragment shares that ViewModel, so vehicles picked there come back through
 * selectedVehicles. Saved values are applied once, when the maintenance options and the saved
 * reminder have both arrived, in either order. Save hands the form to the ViewModel; the save
 * result observer then hides the loading indicator and, unless the result is an error, closes the
 * activity with RESULT_OK.
 */
package welratec.trakzee.reports.reminder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.addobject.ReminderViewModel
import app.network.Resource
import app.playback.BaseActivity
import app.report.reminder.ReminderNavigation
import app.utils.AppUtils
import com.google.gson.JsonArray
import com.trackingsrl.plutusfm.R
import databinding.FragmentAddReminderBinding
import androidx.navigation.fragment.NavHostFragment
import welratec.trakzee.models.FilterItem

/**
 * The reminder form that ReminderActivity hosts: the maintenance, the due date, what the reminder
 * counts by, whether the vehicle's users are notified, and its vehicles, picked in the vehicle
 * list. In edit mode it shows the saved reminder's values; Save saves it and closes the screen.
 */
class AddReminderFragment : Fragment() {
    private lateinit var binding: FragmentAddReminderBinding
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ReminderViewModel::class.java] }
    private val host get() = requireActivity() as BaseActivity<*>
    /** The saved values are shown once; later the form keeps what the user entered. */
    private var shown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddReminderFragmentInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showOptions()
        viewModel.reminderOptions.observe(viewLifecycleOwner) { showOptions() }
        viewModel.reminder.observe(viewLifecycleOwner) { showSaved() }
        // Any change to the shared selection rewrites this text; two vehicles named A and B read
        // "A, B".
        viewModel.selectedVehicles.observe(viewLifecycleOwner) { vehicles ->
            binding.tvVehicles.text = vehicles.joinToString { it.name }
        }
        viewModel.saveResult.observe(viewLifecycleOwner) { onSaved(it) }
        binding.tvVehicles.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(ReminderNavigation.actions.toReminderVehicleList())
        }
        binding.btnSave.setOnClickListener { save() }
    }

    /** Offers the maintenance options once they are loaded. */
    private fun showOptions() {
        val options = (viewModel.reminderOptions.value as? Resource.DataResultSuccess<*>)?.data as? List<*> ?: return
        // Both the direct call and the observer can reach this line, so the adapter is set only
        // the first time and the spinner keeps its current selection.
        if (binding.spMaintenance.adapter == null) {
            binding.spMaintenance.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, options)
        }
        showSaved()
    }

    /** With the options and the saved reminder both loaded, shows the saved values (none for a new reminder). */
    private fun showSaved() {
        val options = viewModel.reminderOptions.value
        val reminder = viewModel.reminder.value
        // Until both values are present, or after the first full run, this does nothing; the
        // observers of either value call it again.
        if (shown || options == null || reminder == null) return
        shown = true
        host.hideLoading()
        // An error in either load is shown and stops here, with the options checked first.
        val error = listOf(options, reminder).filterIsInstance<Resource.DataResultError<*>>().firstOrNull()
        if (error != null) {
            AppUtils.showDataError(error, requireActivity())
            return
        }
        // Set before the row check, so a new reminder also gets the ViewModel's notify value.
        binding.cbNotify.isChecked = viewModel.isNotify()
        val row = ((reminder as Resource.DataResultSuccess<*>).data as? JsonArray)?.firstOrNull()?.asJsonObject ?: return
        val maintenances = (options as Resource.DataResultSuccess<*>).data as List<*>
        // Finds the option whose id equals the saved maintenance id; with no match, indexOfFirst
        // gives -1, which is passed to the spinner as is.
        binding.spMaintenance.setSelection(maintenances.indexOfFirst { (it as FilterItem).id == row["maintenance_id"].asInt })
        binding.etDue.setText(row["due"].asString)
        binding.cbDistance.isChecked = row["is_distance"].asBoolean
        binding.cbHour.isChecked = row["is_hour"].asBoolean
        binding.cbDate.isChecked = row["is_date"].asBoolean
        // Replaces the selection with the reminder's one vehicle, which fires the observer that
        // fills the vehicle text.
        viewModel.selectedVehicles.value = listOf(FilterItem().apply {
            id = row["vehicle_id"].asInt
            name = row["object_name"].asString
        })
    }

    private fun save() {
        val maintenance = binding.spMaintenance.selectedItem as? FilterItem
        // Without a maintenance choice or at least one vehicle, nothing is sent and only the
        // choose-vehicles message appears.
        if (maintenance == null || viewModel.selectedVehicles.value.isNullOrEmpty()) {
            host.showMessage(getString(R.string.choose_vehicles))
            return
        }
        host.showLoading()
        // The due text is passed as typed, without parsing; the result arrives later through
        // saveResult and onSaved.
        viewModel.saveReminder(maintenance.id, binding.etDue.text.toString(), binding.cbDistance.isChecked,
            binding.cbHour.isChecked, binding.cbDate.isChecked, binding.cbNotify.isChecked)
    }

    private fun onSaved(result: Resource<*>) {
        host.hideLoading()
        if (result is Resource.DataResultError<*>) {
            AppUtils.showDataError(result, requireActivity())
            return
        }
        host.showMessage(getString(R.string.reminder_saved))
        host.setResult(Activity.RESULT_OK)
        host.finish()
    }
}
