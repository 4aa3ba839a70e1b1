/*
 * Shows the violations of one driver's eco-driving summary in a table that can be sorted by column
 * and exported. init reads the serialized summary and the date range from the intent, storing the
 * range in the base class's calendars. It then builds the table with titles and no rows, registers
 * header sorting and adds the violation rows after a delay. The export menu uses the same summary
 * and calendars to build a heading, and exports the rows the adapter currently holds.
 */
package welratec.trakzee.reports.ecodriving

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import base.BaseActivity
import com.trackingsrl.plutusfm.R
import formatter.DateFormatter
import exporter.ExcelExporter
import exporter.PdfExporter
import tableadapter.ReportTableAdapter
import welratec.trakzee.databinding.ActivityMasterReportDetailWithToolbarBinding
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary.Violations

class EcoDrivingViolationActivity :
    BaseActivity<ActivityMasterReportDetailWithToolbarBinding>(ActivityMasterReportDetailWithToolbarBinding::inflate) {

    private lateinit var ecoDrivingSummary: EcoDrivingSummary
    private lateinit var adapter: ReportTableAdapter<Violations>
    private var violations = ArrayList<Violations>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        initToolbar()
        showBackButton()

        if (intent != null) {
            // The cast fails if the extra is absent, and the summary must be set here because
            // onOptionsItemSelected reads it later.
            ecoDrivingSummary = intent.getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummary
            // A missing from or to extra falls back to 0 milliseconds, the epoch.
            getFromCalendar().timeInMillis = intent.getLongExtra("from", 0)
            getToCalendar().timeInMillis = intent.getLongExtra("to", 0)
            violations = ecoDrivingSummary.violations
        }

        setActivityTitle(getString(R.string.violations))

        val titles = Violations.getTitleItems(this)
        // The table starts with an empty list; the violations are added later through addItems.
        adapter = ReportTableAdapter(
            binding.fixTableLayout,
            titles,
            ArrayList<Violations>(),
            getString(R.string.violation)
        )

        // The clicked column index selects the field to compare: the name ignoring case, then
        // count, total penalty and average penalty by natural order. Any other index compares as
        // equal.
        adapter.setOnHeaderClickListener { column, s, anchorView ->
            adapter.sortByColumn(column) { item1, item2 ->
                when (column) {
                    0 -> item1.violationName.compareTo(item2.violationName, ignoreCase = true)
                    1 -> item1.totalViolation.compareTo(item2.totalViolation)
                    2 -> item1.totalPenalty.compareTo(item2.totalPenalty)
                    3 -> item1.averagePenalty.compareTo(item2.averagePenalty)
                    else -> 0
                }
            }
        }

        // Adds the rows 200 ms later on the main looper instead of in the constructor call above.
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.addItems(violations)
        }, 200)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { setUpExportMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the heading as the driver name, then the localized from label with the from date
        // as dd-MM-yyyy, then the to label with the to date in the same format.
        val driverNameWithDate = "${ecoDrivingSummary.driverName} - " +
                "${getString(R.string.from)} ${DateFormatter.formatDate("dd-MM-yyyy", getFromCalendar().time)} " +
                "${getString(R.string.to)} ${DateFormatter.formatDate("dd-MM-yyyy", getToCalendar().time)}"

        when (item.itemId) {
            // Both exports use the same title, heading, file name and column titles, and take
            // their rows from the adapter instead of the original violations list.
            R.id.menu_excel -> ExcelExporter<Violations>(this).exportExcel(
                getString(R.string.violation),
                driverNameWithDate,
                "driver_violation",
                Violations.getTitleItems(this),
                adapter.getItems()
            )

            R.id.menu_pdf -> PdfExporter<Violations>(this).exportPdf(
                getString(R.string.violation),
                driverNameWithDate,
                "driver_violation",
                Violations.getTitleItems(this),
                adapter.getItems()
            )
        }

        // Every item, including the export items, is also passed to the base class handling.
        return super.onOptionsItemSelected(item)
    }
}
