/*
 * Lists one rent's detail rows for a date range in a sortable table and exports them to Excel or
 * PDF. onCreate calls init, which reads a RentSummaryItem and the range from the launching intent,
 * builds the ReportTable and calls loadRentDetails. That loader clears the table, sends the range
 * to rentDetail on the io scheduler and fills the table back on the main thread. Tapping the date
 * bar opens ReportDateDialogFilter through filterLauncher; an OK result replaces the range, sets
 * filterType to "Filter" and reloads. fromCalendar and toCalendar are the state that the dialog,
 * the loader and the export subtitle all read.
 */
package welratec.trakzee.vor.reports.rentsummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import api.ApiResponse
import app.playback.BaseActivity
import network.ApiCallback
import com.trackingsrl.plutusfm.R
import androidx.activity.result.contract.ActivityResultContracts
import welratec.trakzee.databinding.ActivityMasterReportDetailBinding
import formatter.DateFormatter
import exporter.ExcelExporter
import exporter.PdfExporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import model.RentDetailRow
import model.RentSummaryItem
import table.ReportTable
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class RentDetailActivity : BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate) {

    /**
     * Null until init builds it; the loader, the sorter and the exporters all reach it through
     * safe calls.
     */
    private var reportTable: ReportTable<RentDetailRow>? = null
    private var rentId = 0
    private var vehicleId = 0
    /**
     * Index of the chosen date option, sent to the dialog and read back from it; 1 when the extra
     * is missing.
     */
    private var datePosition = 1
    /**
     * Set only inside the intent check in init, and read again by onOptionsItemSelected for the
     * export subtitle.
     */
    private lateinit var rentSummaryItem: RentSummaryItem
    private var vehicleName = ""
    /**
     * Only an OK result with data changes anything. A missing "from" or "to" extra falls back to
     * the current time, so a result without "to" makes the range end now.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                fromCalendar.timeInMillis = it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                // Makes onCreateOptionsMenu run again, so setupExportMenu is applied to a fresh
                // menu.
                invalidateOptionsMenu()
                binding.tvDate.text =
                    getDateRangeText(datePosition, fromCalendar, toCalendar)
                filterType = "Filter"
                loadRentDetails()
            }
        }
    }
    /**
     * Sent to rentDetail as the filter type: "Open" for the first load, and "Filter" once a date
     * filter has been accepted.
     */
    private var filterType = "Open"

    private fun init() {
        initToolbar()
        initViews()
        if (intent != null) {
            rentSummaryItem = intent.getSerializableExtra("rentSummaryData") as RentSummaryItem
            rentId = rentSummaryItem.rentId
            vehicleId = rentSummaryItem.vehicleId
            vehicleName = rentSummaryItem.vehicleName
            // Missing range extras give 0 ms, the start of the epoch, rather than the current time
            // used in the dialog result.
            fromCalendar.timeInMillis = intent.getLongExtra("from", 0)
            toCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        binding.tvDate.text =
            getDateRangeText(datePosition, fromCalendar, toCalendar)
        setToolbarTitle(vehicleName)
        // Built before the first load so the loader can clear and fill it; the last argument is
        // the invoice number title.
        reportTable = ReportTable(
            binding.panelTableView.fixTableLayout,
            RentDetailRow.getList(this),
            arrayListOf(),
            getString(R.string.invoice_no)
        )
        loadRentDetails()
        binding.llDateFilter.setOnClickListener { openDateFilter(it) }

        reportTable?.apply {
            setSelectListener(object : ReportTable.TableSelectListener<RentDetailRow> {})
            // Sort the rows by the tapped column
            setOnSortClickListener { column, _, _ ->
                reportTable?.sortData(column, Comparator<RentDetailRow> { first, second ->
                    when (column) {
                        // Cases must match the column order from RentDetailRow.getList; any other
                        // index makes all rows compare equal.
                        0 -> first.invoiceNo.compareTo(second.invoiceNo)
                        1 -> first.customerName.compareTo(second.customerName, ignoreCase = true)
                        2 -> first.vehicleNumber.compareTo(second.vehicleNumber, ignoreCase = true)
                        // Dates are compared as text, ignoring case, so the order is that of their
                        // string form.
                        3 -> first.startDate.compareTo(second.startDate, ignoreCase = true)
                        4 -> first.amount.compareTo(second.amount)
                        5 -> first.endDate.compareTo(second.endDate, ignoreCase = true)
                        6 -> first.status.compareTo(second.status, ignoreCase = true)
                        // rentDays goes through toInt first, so rows order by integer value rather
                        // than by text.
                        7 -> first.rentDays.toInt().compareTo(second.rentDays.toInt())
                        else -> 0
                    }
                })
            }
        }
    }

    private fun loadRentDetails() {
        // Without a connection only the no-internet dialog shows and the table keeps its current
        // rows.
        if (isInternetAvailable()) {
            // Cleared before the request so old rows do not stay up while the new ones load.
            reportTable?.clearData()
            val startDate = DateFormatter.getStringFromDate(
                "yyyy-MM-dd HH:mm:ss",
                fromCalendar.time
            )
            val endDate = DateFormatter.getStringFromDate(
                "yyyy-MM-dd HH:mm:ss",
                toCalendar.time
            )
            showLoading()
            apiService.rentDetail(session.userId, rentId, vehicleId, startDate, endDate, filterType, session.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ApiResponse<RentDetailRow>>(this) {
                    override fun onSuccess(response: ApiResponse<RentDetailRow>) {
                        // Runs on the main thread because of observeOn above; null data leaves the
                        // table empty, as it was already cleared.
                        response.data?.apply {
                            reportTable?.setData(rows)
                        }
                    }
                })
        } else {
            showNoInternetDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.apply {
            setupExportMenu(this)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built as company - branch -- customer - vehicle, then the localized from and to words,
        // each followed by its date as dd-MM-yyyy.
        val subTitle =
            "${rentSummaryItem.companyName} - ${rentSummaryItem.branchName} -- ${rentSummaryItem.customerName} - $vehicleName - ${getString(R.string.from)} ${
                DateFormatter.getStringFromDate("dd-MM-yyyy", fromCalendar.time)
            } ${getString(R.string.to)} ${
                DateFormatter.getStringFromDate("dd-MM-yyyy", toCalendar.time)
            }"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Uses the same column list as the table and whatever rows the table holds now; a
                // table that was never built passes null.
                ExcelExporter<RentDetailRow>(this).export(
                    getString(R.string.rent_detail),
                    subTitle,
                    "rent_detail",
                    RentDetailRow.getList(this),
                    reportTable?.getTableData()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<RentDetailRow>(this).export(
                    getString(R.string.rent_detail),
                    subTitle,
                    "rent_detail",
                    RentDetailRow.getList(this),
                    reportTable?.getTableData()
                )
            }
        }
        // Every item, export or not, is also passed on to the base handler.
        return super.onOptionsItemSelected(item)
    }

    private fun openDateFilter(view: View) {
        // Hands over the current range and date option so the dialog starts from them.
        val intent = Intent(this, ReportDateDialogFilter::class.java)
        intent.putExtra("from", fromCalendar.time.time)
        intent.putExtra("to", toCalendar.time.time)
        intent.putExtra("datePosition", datePosition)
        filterLauncher.launch(intent)
    }

    override fun onDestroy() {
        filterLauncher.unregister()
        super.onDestroy()
    }
}
