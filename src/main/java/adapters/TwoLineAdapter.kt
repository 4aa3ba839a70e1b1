/*
 * A base list adapter for one or two line rows: subclasses give the title and text of an item, and
 * this class inflates the platform two-line layout and binds the two text views. Subclasses load
 * data through show, which replaces the whole list and redraws, and may change the protected items
 * list in place for finer updates.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows show two lines of an item: its title and its text. */
abstract class TwoLineAdapter<T> : RecyclerView.Adapter<TwoLineAdapter.Holder>() {
    protected var items: MutableList<T> = ArrayList()

    protected fun show(list: List<T>) {
        // Copies the incoming list so that later edits by the caller leave the rows alone, and so
        // that subclasses can reorder the copy safely without touching the caller's list.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    abstract fun title(item: T): String

    abstract fun text(item: T): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Title and text are asked of the subclass on every bind, so they must be cheap and must
        // not return null.
        holder.title.text = title(items[position])
        holder.text.text = text(items[position])
    }

    override fun getItemCount() = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val text: TextView = view.findViewById(android.R.id.text2)
    }
}
