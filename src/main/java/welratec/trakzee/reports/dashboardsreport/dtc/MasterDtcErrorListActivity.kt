/*
 * Shows one vehicle's second-level DTC entries in a sortable, searchable table and opens a detail
 * screen for a tapped row. onCreate calls init, which reads the toolbar title and the entry list
 * from the launching intent, builds an ErrorTableAdapter over binding.fixTableLayout, sets its
 * search, sort and click listeners, and only then hands it the rows. onCreateOptionsMenu later
 * gives the same adapter to the menu's search view, so it relies on init having run first in
 * onCreate.
 */
package welratec.trakzee.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.trackingsrl.plutusfm.R
import databinding.ActivityDtcErrorListBinding
import base.BaseBindingActivity
import welratec.trakzee.main.DtcErrorDetailActivity
import welratec.trakzee.models.DtcVehicleItem
import welratec.trakzee.widget.MySearchView
import adapters.ErrorTableAdapter
import java.util.ArrayList
import java.util.Comparator

class MasterDtcErrorListActivity : BaseBindingActivity<ActivityDtcErrorListBinding>(ActivityDtcErrorListBinding::inflate) {

    private var items: ArrayList<DtcVehicleItem.DtcData.DtcSecondLevel> = ArrayList()
    private lateinit var adapter: ErrorTableAdapter

    fun init() {
        initToolbar()
        initViews()

        if (intent.extras != null) {
            title = intent.getStringExtra("toolbarTitle")
            // Both keys match what MasterDtcVehicleListActivity puts into its intent; with no
            // extras at all, items stays the empty list it was declared with.
            items = intent.getSerializableExtra("dtcSecondLevel") as ArrayList<DtcVehicleItem.DtcData.DtcSecondLevel>
        }

        adapter = ErrorTableAdapter(
            binding.fixTableLayout,
            DtcVehicleItem.DtcData.DtcSecondLevel.getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_fault_code)
        )
        adapter.setSearchListener(ErrorSearchListener())
        adapter.setSortListener { columnIndex, _, _ ->
            adapter.sortBy(columnIndex, Comparator { a, b -> compareByField(columnIndex, a, b) })
        }
        // The column index is ignored, so any cell of a row opens that entry's third-level data,
        // with its port id as the toolbar title.
        adapter.setItemClickListener { columnIndex, item ->
            startActivity(
                Intent(this, DtcErrorDetailActivity::class.java)
                    .putExtra("dtcThirdLevel", item.thirdLevel)
                    .putExtra("toolbarTitle", item.portId)
            )
        }
        // Rows arrive only after every listener is set; the constructor itself receives an empty
        // list.
        adapter.setData(items)
    }

    // Column 0 sorts by port id, column 1 by description; other columns are not sortable.
    private fun compareByField(
        columnIndex: Int,
        a: DtcVehicleItem.DtcData.DtcSecondLevel,
        b: DtcVehicleItem.DtcData.DtcSecondLevel
    ): Int {
        return when (columnIndex) {
            0 -> a.portId.compareTo(b.portId, ignoreCase = true)
            1 -> a.description.compareTo(b.description, ignoreCase = true)
            else -> -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val item = menu?.findItem(R.id.menu_search)
        val searchView = item?.actionView as MySearchView
        searchView.setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }
}
