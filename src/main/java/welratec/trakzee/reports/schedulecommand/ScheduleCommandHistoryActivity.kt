/*
 * Lists the send history of one scheduled command in a table that can be sorted and searched for a
 * chosen date range. onCreate sets the start of the range to 00:00:00, reads the command id,
 * builds the adapter and header sorting, then calls loadHistory. loadHistory clears the table and
 * fetches rows for that id and range on an IO thread, then adds them on the main thread. The date
 * filter screen sends back a new range through dateFilterLauncher, which stores it, refreshes the
 * label and reloads. Search text filters the adapter rows while the user types.
 */
package welratec.trakzee.reports.schedulecommand

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import api.ApiResponse
import app.playback.BaseActivity
import network.ApiCallback
import com.trackingsrl.plutusfm.R
import tableadapter.ScheduleCommandHistoryAdapter
import welratec.trakzee.databinding.ActivityMasterReportDetailBinding
import welratec.trakzee.models.ScheduleCommandHistoryItem
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import session.AppSession
import formatter.DateFormatter
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScheduleCommandHistoryActivity : BaseActivity<ActivityMasterReportDetailBinding>(
    HistoryBindingInflater
) {


    /**
     * Assigned in onCreateOptionsMenu, and used by SearchQueryListener to drop focus after a
     * submit.
     */
    private lateinit var searchView: SearchView
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val dateFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                fromCalendar.timeInMillis =
                    data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                toCalendar.timeInMillis =
                    data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Rebuilding the menu runs onCreateOptionsMenu again, which assigns a new
                // searchView with its own listener.
                invalidateOptionsMenu()
                updateDateLabel()
                filterMode = "Filter"
                loadHistory()
            }
        }

    }
    /**
     * Stays 0 if the intent has no scheduleCommandId extra.
     */
    private var scheduleCommandId = 0
    private lateinit var adapter: ScheduleCommandHistoryAdapter
    /**
     * Indexes date_range_array in updateDateLabel, where 0 means a custom range.
     */
    private var datePosition: Int = 1
    private var filterMode = "Open"

    private fun loadHistory() {
        // Clearing first stops rows from the previous range from showing while the new request
        // runs.
        adapter.clearData()
        showLoading()
        // Both ends are sent as text in the "yyyy-MM-dd HH:mm:ss" pattern.
        apiService.getScheduleCommandHistory(
            sessionHelper.userId,
            scheduleCommandId,
            DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", fromCalendar.time),
            DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", toCalendar.time)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiCallback<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<ScheduleCommandHistoryItem>>) {
                    // Loading is hidden before rows are added, so the spinner stops even if adding
                    // throws.
                    hideLoading()
                    try {
                        sessionHelper.setStatusMessage("")
                        // A null data list leaves the table empty after the earlier clear.
                        response.data?.let { list ->
                            adapter.addData(list)
                        }
                    } catch (e: Exception) {
                        // Failures while adding rows are only printed, and the table keeps
                        // whatever was added.
                        e.printStackTrace()
                    }
                }


            })
    }

    private fun openDateFilter(view: View) {
        // Passes the current range and position so the filter screen opens with them already
        // selected.
        dateFilterLauncher.launch(
            Intent(this, ReportDateDialogFilter::class.java)
                .putExtra("from", fromCalendar.time.time)
                .putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition)
        )
    }

    private fun updateDateLabel() {
        // Position 0 is a custom range and shows its dates; other positions show their preset label
        val isCustomRange = datePosition == 0
        // Both ends use the date, two spaces, then the session's time pattern, and are joined as
        // "[start - end]".
        val start = DateFormatter.formatMillis(
            "dd-MM-yyyy  " + AppSession.getTimePattern(AppSession.getTimeFormat()),
            fromCalendar.timeInMillis
        )
        val end = DateFormatter.formatMillis(
            "dd-MM-yyyy  " + AppSession.getTimePattern(AppSession.getTimeFormat()),
            toCalendar.timeInMillis
        )
        val customRangeText = "[$start - $end]"
        val presetText =
            resources.getStringArray(R.array.date_range_array)[datePosition]
        binding.tvDateRange.text = if (isCustomRange) customRangeText else presetText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        showBackButton()
        fromCalendar.apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
        }
        intent?.let {
            scheduleCommandId = it.getIntExtra("scheduleCommandId", 0)
        }
        setToolbarTitle(getString(R.string.history))
        updateDateLabel()
        val fixTableLayout = binding.panelTableView.fixTableLayout
        // The table starts with the history title items, no bottom text items, and the object
        // string as corner text.
        adapter = ScheduleCommandHistoryAdapter(
            fixTableLayout,
            ScheduleCommandHistoryItem.getTitleItems(this),
            arrayListOf(),
            getString(R.string.`object`)
        )
        binding.dateFilterLayout.setOnClickListener { v: View ->
            openDateFilter(v)
        }

        adapter.setTableSelectListener(HistoryItemListener())


        // Sorts with case-insensitive string comparison: column 0 by object name, 1 by sent time
        // as text, 2 by reason. Any other column compares as equal.
        adapter.setOnHeaderClickListener { column: Int, _: String, _: TextView ->
            adapter.sortColumn(column) { item1: ScheduleCommandHistoryItem, item2: ScheduleCommandHistoryItem ->
                when (column) {
                    0 -> item1.getObjectName().compareTo(item2.getObjectName(), true)
                    1 -> item1.getSentTime().compareTo(item2.getSentTime(), true)
                    2 -> item1.getReason().compareTo(item2.getReason(), true)
                    else -> 0
                }
            }
        }
        // The first load uses the range set up above with datePosition 1.
        loadHistory()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // The menu_search item's action view must be a SearchView, or the cast throws.
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.setOnQueryTextListener(SearchQueryListener())
        // The safe call skips removing the background if the search_plate view is not found.
        searchView.findViewById<View>(R.id.search_plate)?.background = null
        return true
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Submit applies the same filter as typing and also takes focus off the search field.
            adapter.filter.filter(query)
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            adapter.filter.filter(newText)
            return true
        }
    }

    override fun onDestroy() {
        // Unregisters the launcher before the base teardown runs.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

}
