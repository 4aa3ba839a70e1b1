/*
 * Lists payments for a date range and a chosen set of invoice, admin, reseller and company ids,
 * loading them through an activity-scoped PaymentViewModel. It renders the resulting PaymentState
 * into a RecyclerView or an empty view. Role 4 users load at once for their session company; other
 * roles first pick ids in InvoiceFilterDialog, whose callback stores them and triggers the load.
 * The date filter activity returns a new range, which updates the label and reloads with the
 * stored ids. Each load swaps in a fresh adapter and shows progress until the observed state
 * arrives.
 */
package welratec.trakzee.main.payment

import adapter.PaymentAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import base.BaseFragment
import com.trackingsrl.plutusfm.R
import dialog.InvoiceFilterDialog
import java.util.Calendar
import payment.PaymentViewModel
import preferences.UserRoleProvider
import state.PaymentState
import welratec.trakzee.databinding.FragmentPaymentOverviewBinding
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import utils.ErrorHelper

class PaymentOverviewFragment : BaseFragment<FragmentPaymentOverviewBinding>(PaymentOverviewBindingInflater) {
    /**
     * Last filter selection, reused by date-range reloads. The ids stay "0" until the filter
     * dialog callback sets them, and invoiceForIds starts from the session company id.
     */
    private var invoiceForIds: String = ""
    private var admin: String = "0"
    private var reseller: String = "0"
    private var company: String = "0"

    /**
     * Preset index of the date range, sent to and returned by the date dialog and used for the
     * label. 1 is also the fallback when the result lacks it.
     */
    private var datePosition = 1

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDateRangeResult(it) }

    private lateinit var mPaymentModel: PaymentViewModel
    private lateinit var mAdapter: PaymentAdapter
    private lateinit var filterDialog: InvoiceFilterDialog

    override fun getScreenName(): String = "payment_overview"

    override fun setupView(rootView: View, savedInstanceState: Bundle?) {
        invoiceForIds = session().companyId
        setToolbarTitle(getString(R.string.payment))

        mPaymentModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        // The list is there before any load, for a result that the view model already holds.
        mAdapter = PaymentAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // Set default date label
        binding.dateText.text = dateRangeLabel(datePosition, fromCalendar, toCalendar)

        // Date filter button
        binding.filterButton.setOnClickListener { onDateFilterClick(it) }

        // Role 4 skips the filter dialog and loads its own company with zero admin, reseller and
        // company ids. Every other role waits for the dialog callback before any load.
        val userRole = UserRoleProvider(requireContext()).role()
        if (userRole == 4) {
            loadPayments(
                session().companyId,
                "0",
                "0",
                "0",
                fromCalendar.timeInMillis,
                toCalendar.timeInMillis
            )
        } else {
            filterDialog = InvoiceFilterDialog(requireActivity() as BaseActivity<*>)
            // The callback parameter invoiceForIds shadows the field, hence the qualified this on
            // each assignment.
            filterDialog.setCallback { invoiceForIds, mAdmin, mReseller, mCompany ->
                this@PaymentOverviewFragment.invoiceForIds = invoiceForIds
                this@PaymentOverviewFragment.admin = mAdmin
                this@PaymentOverviewFragment.reseller = mReseller
                this@PaymentOverviewFragment.company = mCompany
                loadPayments(
                    invoiceForIds,
                    mAdmin,
                    mReseller,
                    mCompany,
                    fromCalendar.timeInMillis,
                    toCalendar.timeInMillis
                )
            }
            filterDialog.show()
        }
        // The view model is scoped to the activity, so it outlives this fragment and can still
        // hold state from an earlier load. The observer goes with this view.
        mPaymentModel.paymentState.observe(viewLifecycleOwner, ::onPaymentStateChanged)
    }

    private fun loadPayments(
        invoiceForIds: String,
        admin: String,
        reseller: String,
        company: String,
        from: Long,
        to: Long
    ) {
        // A new adapter per load drops the previous rows. onPaymentStateChanged fills whichever
        // adapter mAdapter holds when the state arrives.
        mAdapter = PaymentAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter

        mPaymentModel.fetchPayments(
            invoiceForIds = invoiceForIds,
            adminId = admin,
            resellerId = reseller,
            companyId = company,
            fromDateTimestamp = from,
            toDateTimestamp = to
        )

        // Progress stays on and the list stays hidden until a Success or Error state reaches
        // onPaymentStateChanged.
        showProgress(true)
        binding.recyclerView.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.menu_filter -> filterDialog.show()
        }
        // Returns true for every item, so unhandled items are also reported as consumed.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add, menu)
        val menuAdd = menu.findItem(R.id.menu_add)
        val menuFilter = menu.findItem(R.id.menu_filter)
        // The shared menu resource also holds an add item, which this screen hides. The filter
        // item is made visible for roles 1, 2 and 3.
        menuAdd.isVisible = false
        val userRole = UserRoleProvider(requireContext()).role()
        if (userRole == 1 || userRole == 2 || userRole == 3) {
            menuFilter.isVisible = true
        }
    }

    private fun onDateRangeResult(result: ActivityResult) {
        // A cancelled result or missing data leaves the range unchanged and triggers no reload.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                fromCalendar.timeInMillis =
                    data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilds the menu, which reruns onCreateOptionsMenu.
                requireActivity().invalidateOptionsMenu()
                binding.dateText.text = dateRangeLabel(datePosition, fromCalendar, toCalendar)
                loadPayments(
                    invoiceForIds,
                    admin,
                    reseller,
                    company,
                    fromCalendar.timeInMillis,
                    toCalendar.timeInMillis
                )
            }
        }
    }

    private fun onDateFilterClick(view: View) {
        // Sends the current range and preset so the dialog opens on them. time.time is the same
        // epoch-millisecond value as timeInMillis.
        dateFilterLauncher.launch(
            Intent(requireContext(), ReportDateDialogFilter::class.java)
                .putExtra("from", fromCalendar.time.time)
                .putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition)
        )
    }

    private fun onPaymentStateChanged(state: PaymentState?) {
        // Success with an empty list and Error both end with the list hidden and the empty view
        // shown. A null state matches the else branch and changes nothing.
        when (state) {
            is PaymentState.Success -> {
                hideProgress()
                if (state.items.isNotEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    mAdapter.setItems(state.items)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            }

            is PaymentState.Error -> {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                hideProgress()
                ErrorHelper.showError(state, requireActivity())
            }

            is PaymentState.Loading -> showProgress(true)
            else -> {}
        }
    }

}
