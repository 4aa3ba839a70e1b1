package reportadapter

import com.welratec.report.overview.FixTableLayout
import table.ReportTable
import title.TitleItem
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem

/** The table of a day's temperature readings. */
class SummaryTableAdapter(
    fixTableLayout: FixTableLayout,
    alTitleItem: ArrayList<TitleItem>,
    alReportData: ArrayList<MasterTemperatureDetailSummaryItem>,
    firstColumnKey: String
) : ReportTable<MasterTemperatureDetailSummaryItem>(fixTableLayout, alTitleItem, alReportData, firstColumnKey)
