/*
 * Lists one driver's eco-driving violations in a table and a panel, both filled from the summary
 * object passed in the intent instead of from a network call. loadIntentData reads the summary and
 * the date range, takes the summary's violation list, refreshes the layout, and then gives that
 * same list to the table and the panel adapter. The screen title and the subtitle both read the
 * driver name from the summary, so they depend on loadIntentData having assigned it.
 */
package welratec.trakzee.reports.ecodriving

import adapter.ViolationAdapter
import app.report.base.BaseTableActivity
import title.TitleItem
import com.trackingsrl.plutusfm.R
import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import welratec.trakzee.models.EcoDrivingSummaryItem
import welratec.trakzee.models.Header
import java.util.ArrayList

class EcoDrivingViolationActivityNew :
    BaseTableActivity<EcoDrivingSummaryItem.EcoDrivingSummary.Violations>() {

    /**
     * Assigned only in loadIntentData when an intent exists; the title getters throw if they run
     * before that.
     */
    private lateinit var summary: EcoDrivingSummaryItem.EcoDrivingSummary
    /**
     * Starts empty and is then pointed at the summary's own list, so no separate copy is kept.
     */
    private var violations = arrayListOf<EcoDrivingSummaryItem.EcoDrivingSummary.Violations>()

    override fun getTitleText(): String {
        return getString(R.string.violations)
    }

    /**
     * The headers argument is ignored; the columns are always the fixed set from
     * Violations.getTitleItems.
     */
    override fun buildTitleItems(headers: List<Header>): ArrayList<TitleItem> {
        return EcoDrivingSummaryItem.EcoDrivingSummary.Violations.getTitleItems(this)
    }

    override fun createPanelAdapter(): ViolationAdapter {
        return ViolationAdapter(this)
    }

    override fun getReportKey(): String {
        return "driver_violation"
    }

    override fun onItemSelected(item: EcoDrivingSummaryItem.EcoDrivingSummary.Violations) {

    }

    override fun getItemLabel(): String {
        return getString(R.string.violation)
    }

    override fun createTable(
        view: FixTableLayout,
        titles: ArrayList<TitleItem>,
        fixedColItems: ArrayList<TitleItem>,
        cornerText: String
    ): ReportTable<EcoDrivingSummaryItem.EcoDrivingSummary.Violations> {
        return ReportTable(view, titles, fixedColItems, cornerText)
    }

    override fun getReportId(): String? {
        return "2811"
    }

    override fun getScreenTitle(): String {
        return summary.driverName
    }

    override fun getSubtitle(): String {
        return summary.driverName
    }

    override fun loadIntentData() {
        if (intent != null) {
            summary = intent.getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummaryItem.EcoDrivingSummary
            getFromCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getToCalendar().timeInMillis = intent.getLongExtra("to", 0)

            violations = summary.violations
            setDatePosition(intent.getIntExtra("datePosition", 1))

            // The layout is refreshed before the table and the panel adapter are looked up; both
            // lookups accept null.
            refreshLayout()
            getReportTable()?.setItems(violations)

            // The panel receives the same list instance as the table.
            getPanelAdapter()?.setItems(violations)
        }
    }

    override fun getSectionName(): String = "Detail"
    override fun getDetailReportId(): String? = "2811"
}
