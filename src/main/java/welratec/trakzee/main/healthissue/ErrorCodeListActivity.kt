/*
 * Lists the error codes of the HealthIssueItem passed as the "healthIssue" extra, one line per
 * error, under the health issue title with a back button.
 */
package welratec.trakzee.main.healthissue

import adapter.StringListAdapter
import android.os.Bundle
import app.playback.BaseActivity
import com.trackingsrl.plutusfm.R
import databinding.ActivityErrorCodeListBinding
import welratec.trakzee.models.HealthIssueItem

/** The fault codes of a vehicle's health issues, opened from its OBD parameters. */
class ErrorCodeListActivity : BaseActivity<ActivityErrorCodeListBinding>(ActivityErrorCodeListBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        showBackButton()
        setToolbarTitle(getString(R.string.health_issue))
        val item = intent.getSerializableExtra("healthIssue") as HealthIssueItem?
        binding.recyclerView.adapter = StringListAdapter(this).apply {
            // A missing extra, issue or error list all give an empty list. Each row is the code
            // and description joined by two spaces.
            setItems(item?.healthIssue?.errors.orEmpty().map { it.code + "  " + it.description })
        }
    }
}
