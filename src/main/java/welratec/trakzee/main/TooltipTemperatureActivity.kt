/*
 * Shows a temperature table for one vehicle. On creation it sets up the toolbar and status bar,
 * reads the serialized tooltip data from the launching intent, titles the toolbar with the vehicle
 * name and fills the table layout from that data.
 */
package welratec.trakzee.main

import android.os.Bundle
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import table.TemperatureTableHelper
import welratec.trakzee.databinding.ActivityTooltipTemperatureBinding
import welratec.trakzee.models.WidgetTooltipData
import welratec.trakzee.models.Widgets

class TooltipTemperatureActivity : BaseActivity<ActivityTooltipTemperatureBinding>(TooltipBindingInflater) {
    private lateinit var dataItem: WidgetTooltipData
    private fun init() {
        setupToolbar()
        setupStatusBar()
        if (intent != null) {
            // The extra must hold a WidgetTooltipData; the cast throws if the key is absent or
            // holds another type.
            dataItem = intent.getSerializableExtra("dataItem") as WidgetTooltipData
            dataItem.vehicleName?.let { setToolbarTitle(it) }
        }
        // The helper instance is not kept.
        TemperatureTableHelper(
            binding.fixTableLayout,
            Widgets.getTemperatureTitleItems(this),
            dataItem.temperatureData,
            getString(R.string.port)
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
