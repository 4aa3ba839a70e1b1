/*
 * Shows one vehicle's tire pressure readings as a chart and a table by filling in the hooks of the
 * shared table-report screen. The vehicle, tire id, date range and date position come from the
 * launching intent. The readings are not requested here: they come from the tire graph model held
 * in Constants. loadIntentData sets the base state and the header label, refreshes the layout,
 * then passes that one model to both the chart and the table. If the model is null, neither the
 * chart nor the table gets data.
 */
package welratec.trakzee.reports.chart.tirepressure

import app.report.base.BaseTableActivity
import chart.TirePressureChartView
import title.TitleItem
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import chart.BaseChartView
import table.ReportTable
import welratec.trakzee.models.Header
import welratec.trakzee.models.TireData
import common.Constants
import java.util.ArrayList

class TirePressureDetailActivity : BaseTableActivity<TireData>() {

    private var tireId: String = ""

    override fun getTitleText(): String = getVehicleNumber()

    override fun buildTitleItems(headers: List<Header>): ArrayList<TitleItem> {
        return TireData.getTitleItems(this, headers)
    }

    override fun createPanelAdapter(): Nothing? = null

    override fun getSectionName(): String = "Detail"

    override fun getDetailReportId(): String? = "3513"

    override fun getReportKey(): String {
        return "tire_pressure_chart_details"
    }

    override fun onItemSelected(item: TireData) {
    }

    override fun getItemLabel(): String {
        return getString(R.string.master_no)
    }

    override fun createTable(
        view: FixTableLayout,
        titles: ArrayList<TitleItem>,
        fixedColItems: ArrayList<TitleItem>,
        cornerText: String
    ): ReportTable<TireData> {
        return ReportTable(view, titles, fixedColItems, cornerText)
    }

    override fun getReportId(): String? = "3510"

    override fun getScreenTitle(): String = getString(R.string.tire_pressure_details)

    override fun getSubtitle(): String = getVehicleNumber()

    override fun onReloadData() {
    }

    override fun createChartView(): BaseChartView<*> {
        return TirePressureChartView(this)
    }

    override fun loadIntentData() {
        setVehicleId(intent.getIntExtra("vehicle_id", 0))
        // The string template always yields a non-null String, so a missing extra becomes the
        // literal text null.
        setVehicleNumber("${intent.getStringExtra("vehicle_number")}")

        tireId = "${intent.getStringExtra("tire_id")}"

        // The label is the part of the header text before the first "/"
        var tireLabel = ""
        // With no "/" the label stays empty; with a header of "FL/2" the split gives ["FL","2"]
        // and the label is "FL", and dropLastWhile removes trailing empty pieces such as the one
        // produced by "FL/".
        if (getHeaderText().contains("/")) {
            tireLabel = getHeaderText().split("/").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        setHeaderLabel(tireLabel)

        // Missing extras fall back to epoch zero for both calendars and to position 1.
        getFromCalendar().timeInMillis = intent.getLongExtra("from", 0)
        getToCalendar().timeInMillis = intent.getLongExtra("to", 0)
        setDatePosition(intent.getIntExtra("datePosition", 1))

        val listData = Constants.getTireGraphModel()
        if (listData != null) {
            // The layout is refreshed before the chart and table are looked up from the base
            // class; the table lookup accepts null.
            refreshLayout()

            val table = getChartView()
            // The base class returns the chart as a general BaseChartView, so setData is only
            // reached when it is the tire pressure chart built in createChartView.
            if (table is TirePressureChartView) {
                table.setData(listData)
            }

            getReportTable()?.setItems(listData.tireData)
        }
    }
}
