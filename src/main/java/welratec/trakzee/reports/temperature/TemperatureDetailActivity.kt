/*
 * Shows the temperature detail report for one object and date range, opened from a summary row.
 * The screen first asks the view model for the report's column headers. When they arrive it builds
 * the table from the showable ones and requests the detail rows for the current range from the
 * API. A result from the date dialog updates the range and reloads the rows, but only once the
 * table exists. Tapping a row opens the per-day summary screen, and the options menu exports the
 * loaded rows as PDF or Excel.
 */
package welratec.trakzee.reports.temperature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.ApiResponse
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.FragmentMasterReportMainBinding
import app.utils.AppUtils.showDataError
import exporter.ExcelExporter
import exporter.PdfExporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import formatter.DateFormatter
import network.ApiCallback
import app.network.Resource
import table.ReportTable
import welratec.trakzee.models.Header
import welratec.trakzee.models.MasterTemperatureDetailItem
import welratec.trakzee.models.MasterTemperatureSummaryItem
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import app.addobject.CustomizedReportViewModel
import java.util.Calendar

class TemperatureDetailActivity : BaseActivity<FragmentMasterReportMainBinding>(
    TemperatureDetailInflater
) {
    private var objectId = ""
    private var portId = 0
    /**
     * Stays at 1 unless the intent or the date dialog supplies another position; it is passed to
     * getFormattedDateRange and back to the dialog.
     */
    private var datePosition: Int = 1
    private var temperatureUnit = ""
    private var distanceUnit: String? = null
    /**
     * Sent with every detail request; it stays "Open" until the first accepted date filter result,
     * which switches it to "Filter" for the rest of the screen's life.
     */
    private var reportStatus = "Open"
    var objectName = ""
        private set
    private lateinit var viewModel: CustomizedReportViewModel
    /**
     * Assigned only in setupTable after a successful header response, so code that may run earlier
     * checks ::adapter.isInitialized first.
     */
    private lateinit var adapter: ReportTable<MasterTemperatureDetailItem>


    /**
     * Registered as a field initializer, which happens before the activity starts, as AndroidX
     * requires for result launchers.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDateFilterResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The intent must carry a MasterTemperatureSummaryItem under "temperatureSummaryData"; without
     * it the cast throws and the screen fails to open.
     */
    private fun init() {
        initCalender()
        setNoToolbarTitle()
        intent?.let {
            val temperatureSummaryData =
                intent.getSerializableExtra("temperatureSummaryData") as MasterTemperatureSummaryItem
            objectId = temperatureSummaryData.objectId
            objectName = temperatureSummaryData.objectName
            portId = temperatureSummaryData.portId
            temperatureUnit = temperatureSummaryData.temperatureUnit
            distanceUnit = temperatureSummaryData.distanceUnit

            // Missing "from" or "to" extras fall back to 0 milliseconds, the epoch instant.
            fromCalendar.timeInMillis = intent.getLongExtra("from", 0)
            toCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition =
                intent.getIntExtra("datePosition", 1)
        }
        binding.tvDate.text = getFormattedDateRange(
            datePosition,
            fromCalendar,
            toCalendar
        )
        setToolbarTitle(objectName)
        viewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // Requests the column headers of the temperature detail report
        viewModel.fetchReportHeaders("2669", "Detail")
        // The progress bar stays up until handleResponse hides it, whichever way the header
        // request ends.
        showProgressBar()
        observeViewModel()


        // Sends the current range and position to the dialog so it opens preset; its answer comes
        // back through filterLauncher to onDateFilterResult.
        binding.layoutDate.setOnClickListener {
            filterLauncher.launch(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", fromCalendar.time.time)
                    .putExtra("to", toCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
        }
    }

    /**
     * Keeps only headers marked showable and orders them with HeaderComparator before turning them
     * into column titles. The table starts empty and is filled later by loadDetails. Once the
     * adapter exists, invalidateOptionsMenu lets onCreateOptionsMenu add the export menu, and the
     * sort and row-click listeners are attached to this new adapter.
     */
    private fun setupTable(alHeader: ArrayList<Header>) {
        val showableList = alHeader.filter { it.showable }
        val sortedList = showableList.sortedWith(HeaderComparator())
        adapter = ReportTable(
            fixTableLayout = binding.panelTableView.fixTableLayout,
            alTitleItem = MasterTemperatureDetailItem.getTitleItems(this, sortedList),
            alReportData = arrayListOf<MasterTemperatureDetailItem>(),
            firstColumnKey = getString(R.string.master_date),
        )
        invalidateOptionsMenu()
        setSortListener()
        setRowClickListener()
    }

    /**
     * Ignores cancelled results and results without data. Missing extras fall back to the current
     * time for both ends and to position 1.
     */
    private fun onDateFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let { dat ->
                fromCalendar.timeInMillis = dat.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis = dat.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = dat.getIntExtra("datePosition", 1)
                invalidateOptionsMenu()
                binding.tvDate.text =
                    getFormattedDateRange(
                        datePosition,
                        fromCalendar,
                        toCalendar
                    )
                reportStatus = "Filter"
                // Before the headers arrive there is no table yet; their answer loads this range.
                if (::adapter.isInitialized) loadDetails(objectId, portId)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getReportHeaders().observe(this) { response ->
            handleResponse(response)
        }
    }

    /**
     * The progress bar is hidden for every response. Any response that is neither success nor
     * error, including null, therefore does nothing else.
     */
    private fun handleResponse(response: Resource<*>?) {
        hideProgressBar()
        when (response) {
            is Resource.DataResultSuccess<*> -> {
                // The data is cast to ArrayList<Header> without a check. The table must be built
                // here before loadDetails runs, because loadDetails uses the adapter.
                setupTable(response.data as ArrayList<Header>)
                loadDetails(objectId, portId)
            }

            is Resource.DataResultError<*> -> {
                showDataError(response, this)
            }

        }
    }

    /**
     * Does nothing at all while offline, so the old rows and the date label stay as they were.
     * Otherwise it clears the table first, so rows from a previous range do not mix with the new
     * ones. The range is sent as "dd-MM-yyyy HH:mm:ss" strings along with reportStatus. The
     * response is observed on the main thread, so addData touches the table from the UI thread,
     * and a null data field leaves the table empty. The vehicleId parameter receives objectId.
     */
    private fun loadDetails(vehicleId: String, portId: Int) {
        if (isNetworkAvailable()) {
            adapter.clearData()
            showProgressBar()

            val customerId = appPreference.getCustomerId()
            val fromDate = DateFormatter.formatDate(
                "dd-MM-yyyy HH:mm:ss",
                fromCalendar.time
            )
            val toDate = DateFormatter.formatDate(
                "dd-MM-yyyy HH:mm:ss",
                toCalendar.time
            )
            apiService.getTemperatureDetail(
                customerId,
                fromDate,
                toDate,
                vehicleId,
                portId,
                reportStatus,
                appPreference.getReportParameter()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    ApiCallback<ApiResponse<ArrayList<MasterTemperatureDetailItem>>>(this) {
                    override fun onSuccess(result: ApiResponse<ArrayList<MasterTemperatureDetailItem>>) {
                        result.data?.let { data ->
                            adapter.addData(data)
                        }
                    }
                })
        }
    }

    /**
     * Hands the tapped item and the range to the summary screen. The range goes as day-only
     * "dd-MM-yyyy" strings, which that screen uses only in export titles.
     */
    private fun setRowClickListener() {
        adapter.setOnRowClickListener { rowIndex, _ ->
            val temperatureDetailData =
                adapter.getItem(rowIndex)
            startActivity(
                Intent(this@TemperatureDetailActivity,
                    TemperatureDetailSummaryActivity::class.java)
                    .putExtra("temperatureDetailData", temperatureDetailData)
                    .putExtra("vehicleId", objectId)
                    .putExtra("vehicleNo", objectName)
                    .putExtra(
                        "from", DateFormatter.formatDate(
                            "dd-MM-yyyy",
                            fromCalendar.time
                        )
                    )
                    .putExtra(
                        "to", DateFormatter.formatDate(
                            "dd-MM-yyyy",
                            toCalendar.time
                        )
                    )
            )
            // Clears the stored report filter each time a row is opened.
            appPreference.setReportFilter("")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The export menu is added only once the table exists, so the export handlers can read
        // adapter.getAllData(). setupMenu still runs on the menu either way.
        if (::adapter.isInitialized) menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { m ->
            setupMenu(m)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle as objectName, the "from" string, the start day, the "to"
        // string and the end day, with both days formatted "dd-MM-yyyy".
        val vehicleNoWithDate = "$objectName ${getString(R.string.from)} ${
            DateFormatter.formatDate(
                "dd-MM-yyyy",
                fromCalendar.time
            )
        } ${getString(R.string.to)} ${
            DateFormatter.formatDate(
                "dd-MM-yyyy",
                toCalendar.time
            )
        }"
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports every loaded row. Column titles come from getAllTitleItems, not from the
                // fetched headers shown on screen.
                PdfExporter<MasterTemperatureDetailItem>(this).export(
                    getString(R.string.temperature_detail),
                    vehicleNoWithDate,
                    "temperature_detail",
                    MasterTemperatureDetailItem.getAllTitleItems(),
                    adapter.getAllData()
                )
            }

            R.id.menu_excel -> {
                ExcelExporter<MasterTemperatureDetailItem>(this).export(
                    getString(R.string.temperature_detail),
                    vehicleNoWithDate,
                    "temperature_detail",
                    MasterTemperatureDetailItem.getAllTitleItems(),
                    adapter.getAllData()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Sorting uses the header key of the tapped column, not its index. Text columns compare
     * ignoring case, and an unrecognised key compares every pair as equal.
     */
    private fun setSortListener() {
        adapter.setOnSortByKeyListener { columnIndex, _, keyItem, _ ->
            adapter.sortData(
                columnIndex,
                Comparator { o1, o2 ->
                    when (keyItem) {
                        "min_temperature" -> o1.minTemp.compareTo(o2.minTemp)
                        "max_temperature" -> o1.maxTemp.compareTo(o2.maxTemp)
                        "average_temperature" -> o1.avgTemp.compareTo(o2.avgTemp)
                        "date" -> o1.date.compareTo(o2.date, true)
                        "distance" -> o1.distance.compareTo(o2.distance)
                        "start_location" -> o1.startLocation.compareTo(
                            o2.startLocation,
                            true
                        )

                        "end_location" -> o1.endLocation.compareTo(o2.endLocation, true)

                        else -> 0
                    }
                })
        }
    }

    /**
     * Unregisters the date filter launcher before the activity is torn down.
     */
    override fun onDestroy() {
        filterLauncher.unregister()
        super.onDestroy()
    }
}
