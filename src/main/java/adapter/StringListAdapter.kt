/*
 * Shows each string of a list as one single-line platform row, with the TextView itself as the
 * holder's view.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of lines of text. */
class StringListAdapter(private val context: Context) : RecyclerView.Adapter<StringListAdapter.Holder>() {
    private var items: List<String> = ArrayList()

    fun setItems(items: List<String>) {
        // Keeps a reference to the caller's list without copying it, so later edits to that list
        // appear only after another notify and may not match what is drawn.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }

    override fun getItemCount() = items.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
