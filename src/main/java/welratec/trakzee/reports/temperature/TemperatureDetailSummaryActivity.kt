/*
 * Shows one day's temperature readings for the detail row tapped on the previous screen. From the
 * intent it takes that row's date and port, plus the vehicle and the range strings. It builds a
 * summary table with fixed column titles, then requests readings covering the whole of that date
 * from the API. Tapping a column header sorts by a fixed column-index mapping. The export menu
 * writes the loaded readings, titled with the vehicle and the range strings received.
 */
package welratec.trakzee.reports.temperature

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import api.ApiResponse
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityMasterReportDetailSummaryBinding
import exporter.ExcelExporter
import exporter.PdfExporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiCallback
import reportadapter.SummaryTableAdapter
import welratec.trakzee.models.MasterTemperatureDetailItem
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem

class TemperatureDetailSummaryActivity :
    BaseActivity<ActivityMasterReportDetailSummaryBinding>(
        TemperatureDetailSummaryInflater
    ) {
    private var vehicleId = ""
    private var vehicleNo = ""
    private var portId = 0
    private var date: String = ""
    private var fromDate = ""
    private var toDate = ""
    /**
     * Assigned only inside the intent block; if the intent were absent, reading it for the toolbar
     * title would throw.
     */
    private lateinit var temperatureDate: String
    private lateinit var adapter: SummaryTableAdapter
    /**
     * Every summary request on this screen is sent with "Open"; unlike the detail screen, nothing
     * here changes it.
     */
    private val reportStatus = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        initCalender()
        setNoToolbarTitle()
        // The "temperatureDetailData" extra must be a MasterTemperatureDetailItem, or the cast
        // throws. The string extras default to an empty string when absent.
        intent?.let {
            val temperatureDetailData =
                it.getSerializableExtra("temperatureDetailData") as MasterTemperatureDetailItem

            temperatureDate = temperatureDetailData.date
            portId = temperatureDetailData.portId
            vehicleId = it.getStringExtra("vehicleId") ?: ""
            vehicleNo = it.getStringExtra("vehicleNo") ?: ""
            fromDate = it.getStringExtra("from") ?: ""
            toDate = it.getStringExtra("to") ?: ""

            date = temperatureDetailData.date
        }
        setToolbarTitle(temperatureDate)
        initList()
    }

    /**
     * The table is created before loadSummary runs because loadSummary reads adapter.itemCount.
     * The response is delivered later on the main thread, after the sort listener is attached.
     */
    private fun initList() {
        adapter = SummaryTableAdapter(
            fixTableLayout = binding.panelTableView.fixTableLayout,
            alTitleItem = MasterTemperatureDetailSummaryItem.getTitleItems(this),
            alReportData = arrayListOf<MasterTemperatureDetailSummaryItem>(),
            firstColumnKey = getString(R.string.master_time)
        )

        loadSummary(vehicleId, portId)

        adapter.setOnSortListener { columnIndex, _, _ ->
            adapter.sortData(columnIndex, Comparator { o1, o2 ->
                compareByColumn(columnIndex, o1, o2)
            })
        }
    }

    /**
     * Maps the tapped column index to a field. Text fields compare ignoring case, and indexes
     * beyond 5 compare as equal, so sorting by them keeps the current order.
     */
    private fun compareByColumn(
        columnIndex: Int,
        o1: MasterTemperatureDetailSummaryItem,
        o2: MasterTemperatureDetailSummaryItem
    ):  Int {
        return when (columnIndex) {
            0 -> o1.time.compareTo(o2.time, true)
            1 -> o1.temperatureValue.compareTo(o2.temperatureValue)
            2 -> o1.acStatus.compareTo(o2.acStatus, true)
            3 -> o1.ignitionStatus.compareTo(o2.ignitionStatus, true)
            4 -> o1.speed.compareTo(o2.speed)
            5 -> o1.location.compareTo(o2.location, true)
            else -> 0
        }
    }

    /**
     * Skipped entirely when offline. The window covers the whole day: a date string D is sent as
     * "D 00:00:00" to "D 23:59:59". An exception thrown while adding rows is only printed, and no
     * error is shown to the user.
     */
    private fun loadSummary(vehicleId: String, portId: Int) {
        if (isNetworkAvailable()) {
            if (adapter.itemCount > 0) {
                adapter.clearData()
            }
            showProgressBar()
            apiService.getTemperatureDetailSummary(
                appPreference.getCustomerId(),
                "$date 00:00:00",
                "$date 23:59:59",
                vehicleId,
                portId,
                reportStatus,
                appPreference.getReportParameter()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>>(
                    this
                ) {
                    override fun onSuccess(result: ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>) {
                        try {
                            result.data?.let { data ->
                                adapter.addData(data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Unlike the detail screen, the export menu is added at once, since the adapter is created
        // in onCreate.
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { m ->
            setupMenu(m)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Uses the day-only range strings received from the detail screen, not the single date
        // that was queried.
        val vehicleNoWithDate =
            "$vehicleNo ${getString(R.string.from)} $fromDate ${getString(R.string.to)} $toDate"
        when (item.itemId) {
            R.id.menu_pdf -> {
                PdfExporter<MasterTemperatureDetailSummaryItem>(this).export(
                    getString(R.string.temperature_detail),
                    vehicleNoWithDate,
                    "temperature_summary_detail",
                    MasterTemperatureDetailSummaryItem.getTitleItems(this),
                    adapter.getAllData()
                )
            }

            R.id.menu_excel -> {
                ExcelExporter<MasterTemperatureDetailSummaryItem>(this).export(
                    getString(R.string.temperature_detail),
                    vehicleNoWithDate,
                    "temperature_summary_detail",
                    MasterTemperatureDetailSummaryItem.getTitleItems(this),
                    adapter.getAllData()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
