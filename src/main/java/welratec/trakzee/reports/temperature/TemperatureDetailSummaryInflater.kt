/*
 * Supplies the inflation function that BaseActivity calls to create the temperature detail summary
 * screen's view binding from a LayoutInflater.
 */
package welratec.trakzee.reports.temperature

import android.view.LayoutInflater
import databinding.ActivityMasterReportDetailSummaryBinding

internal object TemperatureDetailSummaryInflater : (LayoutInflater) -> ActivityMasterReportDetailSummaryBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMasterReportDetailSummaryBinding {
        return ActivityMasterReportDetailSummaryBinding.inflate(inflater)
    }
}
