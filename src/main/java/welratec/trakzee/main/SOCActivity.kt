/*
 * Shows the SOC entries from a TooltipBean passed in the intent as a list, or a no-data view when
 * the bean has none. onCreate calls init, which sets up the toolbar and views, reads the bean and
 * an optional title, and then binds a SocAdapter to the list.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.view.View
import app.playback.BaseActivity
import databinding.ActivitySocBinding
import adapters.SocAdapter
import welratec.trakzee.models.TooltipBean

class SOCActivity : BaseActivity<ActivitySocBinding>(
    ActivitySocBinding::inflate
) {
    private lateinit var adapter: SocAdapter
    private lateinit var tooltipBean: TooltipBean

    private fun init() {
        setupToolbar()
        setupViews()
        if (intent != null) {
            tooltipBean = intent.getSerializableExtra("SOCItem") as TooltipBean
            intent.getStringExtra("SOCTitle")?.let { title ->
                setHeaderTitle(title)

            }
        }
        adapter = SocAdapter(this)
        binding.rvSoc.adapter = adapter

        // When socData is null, the adapter gets no data and the no-data container is shown
        // instead.
        if (tooltipBean.socData != null) {
            adapter.updateData(tooltipBean.socData!!)
        } else {
            binding.noDataLayout.container.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
