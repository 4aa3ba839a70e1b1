/*
 * Supplies the inflation function that BaseActivity calls to create the temperature detail
 * screen's view binding from a LayoutInflater.
 */
package welratec.trakzee.reports.temperature

import android.view.LayoutInflater
import databinding.FragmentMasterReportMainBinding

internal object TemperatureDetailInflater : (LayoutInflater) -> FragmentMasterReportMainBinding {
    override fun invoke(inflater: LayoutInflater): FragmentMasterReportMainBinding {
        return FragmentMasterReportMainBinding.inflate(inflater)
    }
}
