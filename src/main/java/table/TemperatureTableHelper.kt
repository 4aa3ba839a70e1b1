package table

import com.welratec.report.overview.FixTableLayout
import title.TitleItem
import welratec.trakzee.models.WidgetTooltipData

/** The temperature table of a vehicle's dashboard tooltip: a row per port. */
class TemperatureTableHelper(fixTableLayout: FixTableLayout, titleItems: ArrayList<TitleItem>, reportData: ArrayList<*>, cornerText: String) :
    ReportTable<WidgetTooltipData.Temperature>(fixTableLayout, titleItems, reportData, cornerText)
