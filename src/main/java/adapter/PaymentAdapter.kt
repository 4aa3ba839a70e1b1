/*
 * Lists PaymentItem entries in the platform two-line row layout, the first line joining invoice
 * number and amount and the second joining date and status, each pair separated by two spaces. The
 * adapter keeps its own list, which changes only through setItems, so a caller's list can be
 * edited later without touching the rows on screen.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import welratec.trakzee.models.PaymentItem

/** The payment screen's invoices: number and amount, then date and payment status. */
class PaymentAdapter(private val context: Context) : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {
    private val items = ArrayList<PaymentItem>()

    /**
     * Copies the given entries into the adapter's own list and redraws every row; an empty list
     * leaves the view with no rows.
     */
    fun setItems(list: List<PaymentItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A payment with invoice 17 and amount 50 shows as "17  50"; a null field appears as the
        // text "null" through string interpolation.
        holder.title.text = "${item.invoiceNo}  ${item.amount}"
        holder.detail.text = "${item.date}  ${item.status}"
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }
}
