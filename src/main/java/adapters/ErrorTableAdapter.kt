package adapters

import com.welratec.report.overview.FixTableLayout
import title.TitleItem
import welratec.trakzee.models.DtcVehicleItem

/** A vehicle's fault codes. */
class ErrorTableAdapter(fixTableLayout: FixTableLayout, titleItems: ArrayList<TitleItem>, reportData: ArrayList<DtcVehicleItem.DtcData.DtcSecondLevel>, cornerText: String) :
    SearchTableAdapter<DtcVehicleItem.DtcData.DtcSecondLevel>(fixTableLayout, titleItems, reportData, cornerText)
