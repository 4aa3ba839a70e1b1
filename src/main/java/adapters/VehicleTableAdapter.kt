package adapters

import com.welratec.report.overview.FixTableLayout
import title.TitleItem
import welratec.trakzee.models.DtcVehicleItem

/** The vehicles with fault codes of a health type. */
class VehicleTableAdapter(fixTableLayout: FixTableLayout, titleItems: ArrayList<TitleItem>, reportData: ArrayList<DtcVehicleItem.DtcData>, cornerText: String) :
    SearchTableAdapter<DtcVehicleItem.DtcData>(fixTableLayout, titleItems, reportData, cornerText)
