/*
 * Shows debit detail rows for the session user over a date range, with a date filter screen and
 * columns that sort when their header is clicked. onCreate reads the summary item, the range and
 * the date position from the intent, builds the table and its sorting, and starts the first load.
 * loadDetailData calls the report API on the io scheduler and hands the rows to the table on the
 * main thread. A range chosen in ReportDateDialogFilter comes back through the registered
 * launcher, updates the base activity's from/to calendars and the range label, and reloads. Those
 * two calendars feed both the request and the label.
 */
package welratec.trakzee.reports.debit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import title.TitleItem
import com.trackingsrl.plutusfm.R
import network.ApiCallback
import app.playback.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.ApiResponse
import table.ReportTable
import welratec.trakzee.databinding.ActivityMasterReportDetailBinding
import welratec.trakzee.models.DebitDetailItem
import welratec.trakzee.models.DebitSummaryItem
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import formatter.DateFormatter
import java.util.Calendar
import java.util.Comparator

class DebitDetail : BaseActivity<ActivityMasterReportDetailBinding>(
    ActivityMasterReportDetailBinding::inflate
) {

    private lateinit var summaryItem: DebitSummaryItem
    private var tableView: ReportTable<DebitDetailItem>? = null
    /**
     * Sent to the filter screen, replaced by its result, and used to build the range label.
     */
    private var datePosition = 1
    private var filterLabel: String = "Open"
    /**
     * Registering in a field initializer meets the rule that result launchers are registered
     * before the activity is started.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDateFilterResult(it)
    }

    private fun loadDetailData() {
        if (isInternetAvailable()) {
            // The !! throws if tableView is still null, so this method may only run after onCreate
            // has built the table.
            if (tableView?.itemCount!! > 0)
                // Old rows are cleared before loading so a new range never shows stale data.
                tableView?.clearItems()

            showLoading()
            // Both range ends are sent as text in day-month-year order with 24-hour time and
            // seconds.
            getReportApi().getDebitDetail(
                getSessionHelper().getUserId(),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", getFromCalendar().time),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", getToCalendar().time)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ApiResponse<ArrayList<DebitDetailItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DebitDetailItem>>) {
                        try {
                            // Null data leaves the table empty after the clear above, and an
                            // exception while setting rows is printed instead of being raised.
                            response.data?.let {
                                tableView?.setItems(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else
            showNoInternetMessage()
    }

    private fun onDateFilterResult(result: ActivityResult) {
        // A cancelled filter or a result with no data keeps the current range and does not reload.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also { intent ->
                getFromCalendar().timeInMillis =
                    intent.getLongExtra("from", Calendar.getInstance().timeInMillis)
                getToCalendar().timeInMillis =
                    intent.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = intent.getIntExtra("datePosition", 1)
                // Asks the system to rebuild the options menu for the new state.
                invalidateOptionsMenu()

                binding.tvDateRange.text = getDateRangeText(datePosition, getFromCalendar(), getToCalendar())
                filterLabel = "Filter"
                loadDetailData()
            }
        }
    }

    private fun onDateButtonClick(view: View) {
        dateFilterLauncher.launch(
            Intent(
                this,
                ReportDateDialogFilter::class.java
            )
                .putExtra("from", getFromCalendar().time.time)
                .putExtra("to", getToCalendar().time.time)
                .putExtra("datePosition", datePosition)
        )
    }

    /**
     * Maps the clicked column index to a field: columns 0 and 1 compare text ignoring case, and
     * columns 2 to 6 compare their values in natural order.
     */
    private fun compareItems(
        column: Int,
        item1: DebitDetailItem,
        item2: DebitDetailItem
    ): Int {
        return when (column) {
            0 -> item1.applicationName.compareTo(item2.applicationName, ignoreCase = true)
            1 -> item1.entityType.compareTo(item2.entityType, ignoreCase = true)
            2 -> item1.activeEntityCount.compareTo(item2.activeEntityCount)
            3 -> item1.cost.compareTo(item2.cost)
            4 -> item1.openingBalance.compareTo(item2.openingBalance)
            5 -> item1.debitAmount.compareTo(item2.debitAmount)
            6 -> item1.closingBalance.compareTo(item2.closingBalance)

            else -> -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        enableBackButton()

        intent?.run {
            // getIntent() is the same intent as the receiver; the cast throws if the summary extra
            // is missing or has another type.
            summaryItem =
                getIntent().getSerializableExtra("DebitSummaryData") as DebitSummaryItem
            getFromCalendar().timeInMillis = getLongExtra("from", 0)
            getToCalendar().timeInMillis = getLongExtra("to", 0)
            datePosition =
                getIntent().getIntExtra("datePosition", 1)
        }

        binding.tvDateRange.text = getDateRangeText(datePosition, getFromCalendar(), getToCalendar())

        // No fixed columns are passed, and the corner cell carries the application label.
        tableView = ReportTable(
            binding.panelTableView.fixTableLayout,
            DebitDetailItem.getTitleItems(this),
            arrayListOf<TitleItem>(),
            getString(R.string.master_application)
        )

        tableView?.run {
            // Each header click sorts the current rows by the clicked column through compareItems.
            setOnHeaderClickListener { column, _, _ ->
                tableView?.sortItems(
                    column,
                    Comparator { item1, item2 -> compareItems(column, item1, item2) }
                )
            }
        }

        // Runs after tableView is assigned, which the !! in loadDetailData requires.
        loadDetailData()

        binding.btnDateFilter.setOnClickListener {
            onDateButtonClick(it)
        }
    }

    override fun onDestroy() {
        // The launcher is unregistered before the base class tears down.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }
}
