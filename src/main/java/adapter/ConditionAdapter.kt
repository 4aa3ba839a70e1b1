/*
 * Shows each AddConditionItem of the given list as one item_condition row whose text comes from
 * the item's toString, and passes that item to onRemove when the row's remove button is tapped.
 * The adapter only reads the list by position and never edits it, so whoever owns the list must
 * remove the item and notify the adapter itself.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trackingsrl.plutusfm.R
import welratec.trakzee.models.AddConditionItem

/** A scheduled command's conditions, each with its remove button. */
class ConditionAdapter(
    val items: ArrayList<AddConditionItem>,
    private val onRemove: (AddConditionItem) -> Unit
) : RecyclerView.Adapter<ConditionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCondition: TextView = view.findViewById(R.id.tvCondition)
        val btnRemove: View = view.findViewById(R.id.btnRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_condition, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvCondition.text = item.toString()
        // The listener captures the item bound now rather than the position, so a recycled holder
        // always reports the item it currently shows.
        holder.btnRemove.setOnClickListener { onRemove(item) }
    }

    override fun getItemCount() = items.size
}
