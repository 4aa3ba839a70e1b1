/*
 * Inflates the master report detail binding, serving as the binding factory for the schedule
 * command history screen.
 */
package welratec.trakzee.reports.schedulecommand

import android.view.LayoutInflater
import welratec.trakzee.databinding.ActivityMasterReportDetailBinding

internal object HistoryBindingInflater : Function1<LayoutInflater, ActivityMasterReportDetailBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityMasterReportDetailBinding =
        ActivityMasterReportDetailBinding.inflate(inflater)

}
