/*
 * Lists today's vehicles for one activity type, each titled with the vehicle name and described by
 * that type's label from the vehicle_activity_type string array, followed by its duration. The
 * full list stays in all, and the name filter always searches that full list and shows the matches
 * through show, so typing and deleting text can narrow and widen the rows again.
 */
package adapters

import android.content.Context
import android.widget.Filter
import android.widget.Filterable
import com.trackingsrl.plutusfm.R
import welratec.trakzee.models.VehicleTodayActivityItem

/** Today's vehicles in one state (0 running, 1 idle, 2 stop, 3 inactive) with how long; filtered by name. */
class VehicleTodayActivityAdapter(private val context: Context, private val vehicleActivityType: Int) :
    TwoLineAdapter<VehicleTodayActivityItem.ObjectDuration>(), Filterable {
    /**
     * The unfiltered list last given to setItems; filtering reads this and never changes it.
     */
    private var all: List<VehicleTodayActivityItem.ObjectDuration> = ArrayList()

    fun setItems(list: ArrayList<VehicleTodayActivityItem.ObjectDuration>) {
        all = list
        show(list)
    }

    override fun title(item: VehicleTodayActivityItem.ObjectDuration) = item.vehicleName

    /**
     * getOrElse turns an activity type outside the array into an empty label, so such a row reads
     * ": " followed by the duration.
     */
    override fun text(item: VehicleTodayActivityItem.ObjectDuration) =
        context.resources.getStringArray(R.array.vehicle_activity_type).getOrElse(vehicleActivityType) { "" } + ": " + item.duration

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null constraint becomes the empty string, which every name contains, so clearing
            // the search brings back every vehicle; matching ignores case, so "tru" finds "Truck
            // 4".
            values = all.filter { it.vehicleName.contains(constraint ?: "", ignoreCase = true) }
        }

        // values is always the list built in performFiltering above, which is what makes the
        // unchecked cast hold.
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) =
            show(results.values as List<VehicleTodayActivityItem.ObjectDuration>)
    }
}
