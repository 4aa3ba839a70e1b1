/*
 * Inflates the temperature tooltip layout binding as a function object, so BaseActivity can take
 * it as its inflater.
 */
package welratec.trakzee.main

import android.view.LayoutInflater
import welratec.trakzee.databinding.ActivityTooltipTemperatureBinding

object TooltipBindingInflater : (LayoutInflater) -> ActivityTooltipTemperatureBinding {
    override fun invoke(inflater: LayoutInflater): ActivityTooltipTemperatureBinding =
        ActivityTooltipTemperatureBinding.inflate(inflater)
}
