/*
 * Lets the user pick the reminder's vehicles from a multiple-choice list. It shares the
 * activity-scoped ReminderViewModel with the reminder form. The vehicle list arrives through an
 * observer registered before fetchVehicles is called, and the checks start from the form's current
 * selection, matched by id. Done writes the checked rows back to the shared selection and returns
 * to the form.
 */
package welratec.trakzee.reports.reminder

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.addobject.ReminderViewModel
import app.network.Resource
import app.playback.BaseActivity
import app.utils.AppUtils
import com.trackingsrl.plutusfm.R
import androidx.navigation.fragment.NavHostFragment
import welratec.trakzee.models.FilterItem

/**
 * The reminder's vehicle list: the user's vehicles, with the reminder's checked. Done keeps the
 * checked ones as the reminder's vehicles and goes back to the form.
 */
class ReminderVehicleListFragment : Fragment(R.layout.fragment_reminder_vehicle_list) {
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ReminderViewModel::class.java] }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as BaseActivity<*>
        val list = view.findViewById<ListView>(R.id.lvVehicles)
        viewModel.vehicles.observe(viewLifecycleOwner) { state ->
            host.hideLoading()
            if (state is Resource.DataResultError<*>) {
                AppUtils.showDataError(state, host)
                return@observe
            }
            val vehicles = (state as Resource.DataResultSuccess<*>).data as List<*>
            val chosen = viewModel.selectedVehicles.value.orEmpty().map { it.id }
            list.adapter = ArrayAdapter(host, android.R.layout.simple_list_item_multiple_choice, vehicles)
            vehicles.forEachIndexed { index, vehicle -> list.setItemChecked(index, (vehicle as FilterItem).id in chosen) }
        }
        view.findViewById<View>(R.id.btnDone).setOnClickListener {
            // Walks every position, so with three rows and the first and third checked, the
            // selection becomes those two. With none checked it becomes an empty list, which the
            // form's Save refuses.
            viewModel.selectedVehicles.value = (0 until list.count).filter { list.isItemChecked(it) }
                .map { list.getItemAtPosition(it) as FilterItem }
            NavHostFragment.findNavController(this).popBackStack()
        }
        host.showLoading()
        viewModel.fetchVehicles()
    }
}
