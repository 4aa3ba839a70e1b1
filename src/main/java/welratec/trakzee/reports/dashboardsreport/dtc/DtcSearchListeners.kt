package welratec.trakzee.reports.dashboardsreport.dtc

import adapters.SearchListener
import welratec.trakzee.models.DtcVehicleItem

/** Finds the vehicles whose name holds the search text. */
class VehicleSearchListener : SearchListener<DtcVehicleItem.DtcData> {
    override fun matches(item: DtcVehicleItem.DtcData, query: String) = item.vehicleName.contains(query, ignoreCase = true)
}

/** Finds the fault codes whose code or description holds the search text. */
class ErrorSearchListener : SearchListener<DtcVehicleItem.DtcData.DtcSecondLevel> {
    override fun matches(item: DtcVehicleItem.DtcData.DtcSecondLevel, query: String) =
        item.portId.contains(query, ignoreCase = true) || item.description.contains(query, ignoreCase = true)
}
