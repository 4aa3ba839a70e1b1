/*
 * Shows utilization rows for one vehicle over a date range in a sortable VehicleUtilizationTable,
 * exports them, and opens trip playback for a row. onCreate calls init, which reads a
 * VehicleUtilizationItem and the range from the intent and starts loadVehicleUtilization before
 * the table exists. The response is delivered through observeOn on the main thread, so it is
 * handled only after init has assigned reportTable. An OK result from the date dialog replaces the
 * range, sets filterType to "Filter" and reloads. The activity is also the table's
 * TableItemListener, and onPlaybackClick launches PlaybackActivity for the tapped row.
 */
package welratec.trakzee.vor.reports.vehicleutilization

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
import model.VehicleUtilizationItem
import model.VehicleUtilizationRow
import table.ReportTable
import title.TitleItem
import welratec.trakzee.main.PlaybackActivity
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import utilization.VehicleUtilizationTable
import java.util.Calendar

class VehicleUtilizationDetailActivity : BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate), VehicleUtilizationTable.TableItemListener {

    /**
     * Null until init builds it, so the clearData in the first load does nothing.
     */
    private var reportTable: VehicleUtilizationTable? = null
    /**
     * rentId, vehicleType and vehicleSpeed come from the intent item and are sent unchanged to
     * vehicleUtilization on every load.
     */
    private var rentId = 0
    private var vehicleType = 0
    private var vehicleSpeed = 0
    /**
     * Starts at 0, but init sets it from the intent, with 1 when the extra is missing.
     */
    private var datePosition = 0
    /**
     * Set only inside the intent check in init; the export subtitle reads it again.
     */
    private lateinit var vehicleUtilizationItem: VehicleUtilizationItem
    private var vehicleName = ""
    /**
     * Empty for the first load and "Filter" once a date filter has been accepted.
     */
    private var filterType = ""

    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing "from" or "to" falls back to now; for example, a result carrying only
            // "from" makes the range end at the moment the result arrives.
            fromCalendar.timeInMillis = result.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = result.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = result.data!!.getIntExtra("datePosition", 1)
            // Makes onCreateOptionsMenu run again, so setupExportMenu is applied to a fresh menu.
            invalidateOptionsMenu()
            binding.tvDate.text =
                getDateRangeText(datePosition, fromCalendar, toCalendar)
            filterType = "Filter"
            loadVehicleUtilization()
        }
    }

    private fun init() {
        initToolbar()
        initViews()
        if (intent != null) {
            vehicleUtilizationItem = intent.getSerializableExtra("vehicleUtilizationData") as VehicleUtilizationItem
            rentId = vehicleUtilizationItem.rentId
            vehicleType = vehicleUtilizationItem.vehicleType
            vehicleSpeed = vehicleUtilizationItem.vehicleSpeed
            vehicleName = vehicleUtilizationItem.vehicleName
            // Missing range extras give 0 ms, the start of the epoch.
            fromCalendar.timeInMillis = intent.getLongExtra("from", 0)
            toCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        binding.tvDate.text =
            getDateRangeText(datePosition, fromCalendar, toCalendar)
        setToolbarTitle(vehicleName)

        // Called before reportTable is assigned, so clearData is skipped; setData waits for the
        // main-thread callback, which cannot run until init returns.
        loadVehicleUtilization()

        // this is passed as the listener, so the table's onPlaybackClick calls land in this
        // activity.
        reportTable = VehicleUtilizationTable(
            binding.panelTableView.fixTableLayout,
            VehicleUtilizationRow.getList(this),
            arrayListOf<TitleItem>(),
            getString(R.string.vehicle),
            this
        )

        binding.llDateFilter.setOnClickListener { openDateFilter(it) }

        reportTable?.apply {
            setSelectListener(object : ReportTable.TableSelectListener<VehicleUtilizationRow> {})
            // Sort the rows by the tapped column
            setOnSortClickListener { column, _, _ ->
                reportTable?.sortData(column, Comparator<VehicleUtilizationRow> { first, second ->
                    when (column) {
                        // Cases must match the column order from VehicleUtilizationRow.getList;
                        // any other index makes all rows compare equal.
                        0 -> first.vehicleName.compareTo(second.vehicleName, ignoreCase = true)
                        1 -> first.tripCount.compareTo(second.tripCount)
                        2 -> first.startLocation.compareTo(second.startLocation, ignoreCase = true)
                        3 -> first.endLocation.compareTo(second.endLocation, ignoreCase = true)
                        4 -> first.driverName.compareTo(second.driverName, ignoreCase = true)
                        5 -> first.duration.compareTo(second.duration)
                        6 -> first.distance.compareTo(second.distance)
                        else -> 0
                    }
                })
            }
        }
    }

    private fun loadVehicleUtilization() {
        // Without a connection only the no-internet dialog shows, and nothing is cleared or
        // requested.
        if (isInternetAvailable()) {
            // Clears old rows first so they do not stay up while the request runs.
            reportTable?.clearData()
            showLoading()
            apiService.vehicleUtilization(
                session.userId,
                rentId,
                vehicleType,
                vehicleSpeed,
                DateFormatter.getStringFromDate("yyyy-MM-dd HH:mm:ss", fromCalendar.time),
                DateFormatter.getStringFromDate("yyyy-MM-dd HH:mm:ss", toCalendar.time),
                filterType,
                session.language
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ApiResponse<VehicleUtilizationRow>>(this) {
                    override fun onSuccess(response: ApiResponse<VehicleUtilizationRow>) {
                        // Null data leaves the table as it was cleared above.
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

    /**
     * Every tap, export or not, ends in the base handler; only the two export ids do extra work
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Rebuilt on every menu tap from the range currently selected. vehicleName here holds the
        // same value as the toolbar title.
        val subTitle =
            "${vehicleUtilizationItem.companyName} - ${vehicleUtilizationItem.branchName} -- ${vehicleUtilizationItem.vehicleName} - ${getString(R.string.from)} ${
                DateFormatter.getStringFromDate("dd-MM-yyyy", fromCalendar.time)
            } ${getString(R.string.to)} ${
                DateFormatter.getStringFromDate("dd-MM-yyyy", toCalendar.time)
            }"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports with the same column list as the table and its current rows, under the
                // vehicle utilization detail title and file name.
                ExcelExporter<VehicleUtilizationRow>(this).export(
                    getString(R.string.vehicle_utilization_detail),
                    subTitle,
                    "vehicle_utilization_detail",
                    VehicleUtilizationRow.getList(this),
                    reportTable?.getTableData()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<VehicleUtilizationRow>(this).export(
                    getString(R.string.vehicle_utilization_detail),
                    subTitle,
                    "vehicle_utilization_detail",
                    VehicleUtilizationRow.getList(this),
                    reportTable?.getTableData()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openDateFilter(view: View) {
        // Opens the dialog on the current range and date option.
        val intent = Intent(this, ReportDateDialogFilter::class.java)
        intent.putExtra("from", fromCalendar.time.time)
        intent.putExtra("to", toCalendar.time.time)
        intent.putExtra("datePosition", datePosition)
        filterLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Here the base teardown runs first and the result callback is unregistered after it.
        super.onDestroy()
        filterLauncher.unregister()
    }

    /**
     * Opens playback for the row's own trip window, using its start and end times rather than the
     * report range; the report's date option and a fromTripDetail flag go along.
     */
    override fun onPlaybackClick(item: VehicleUtilizationRow) {
        // Without a connection only the no-internet dialog shows.
        if (isInternetAvailable()) {
            val trackIntent = Intent(this, PlaybackActivity::class.java)
            trackIntent.putExtra("vehicleId", item.vehicleId)
            trackIntent.putExtra("speedUnit", item.speedUnit)
            trackIntent.putExtra("vehicleType", item.vehicleType)
            trackIntent.putExtra("from", item.startTime)
            trackIntent.putExtra("to", item.endTime)
            trackIntent.putExtra("datePosition", datePosition)
            trackIntent.putExtra("fromTripDetail", true)
            startActivity(trackIntent)
        } else {
            showNoInternetDialog()
        }
    }
}
