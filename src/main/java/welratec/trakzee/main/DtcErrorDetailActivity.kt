/*
 * Shows the symptoms and causes of one diagnostic trouble code entry, passed in through the
 * launching intent, as two separate string lists.
 */
package welratec.trakzee.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.StringListAdapter
import app.playback.BaseActivity
import databinding.DtcErrorDetailBinding
import welratec.trakzee.models.DtcVehicleItem

class DtcErrorDetailActivity : BaseActivity<DtcErrorDetailBinding>(DtcErrorDetailBinding::inflate) {

    private lateinit var symptomsAdapter: StringListAdapter
    private lateinit var causesAdapter: StringListAdapter
    private var dtcThirdLevel: DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpToolbar()
        showBackButton()

        // Without extras, dtcThirdLevel stays null, the toolbar keeps its default title and both
        // lists are left empty.
        if (intent.extras != null) {
            title = intent.getStringExtra("toolbarTitle")
            dtcThirdLevel =
                intent.getSerializableExtra("dtcThirdLevel") as DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel
        }
        binding.rvSymptoms.layoutManager = LinearLayoutManager(this)
        binding.rvCauses.layoutManager = LinearLayoutManager(this)
        symptomsAdapter = StringListAdapter(this)
        binding.rvSymptoms.adapter = symptomsAdapter
        causesAdapter = StringListAdapter(this)
        binding.rvCauses.adapter = causesAdapter

        // Both lists fill only when an entry arrived; its symptoms and causes must be non-null,
        // because the !! operator throws on a null list.
        dtcThirdLevel?.let { dtcThirdLevel ->
            symptomsAdapter.setItems(dtcThirdLevel.symptoms!!)
            causesAdapter.setItems(dtcThirdLevel.causes!!)
        }
    }

}
