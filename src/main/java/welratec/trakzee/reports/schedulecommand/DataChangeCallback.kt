/*
 * Refreshes the detail activity's adapter whenever the notifier reports changed data.
 */
package welratec.trakzee.reports.schedulecommand

import notifier.DataChangeNotifier

class DataChangeCallback(private val activity: ScheduleCommandDetailActivity) : DataChangeNotifier.Listener {
    override fun onDataChanged() {
        activity.adapter?.notifyDataSetChanged()
    }
}
