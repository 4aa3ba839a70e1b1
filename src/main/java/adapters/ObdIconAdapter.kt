/*
 * Shows ObdData readings through TwoLineAdapter with the reading's name over its value, then
 * shrinks every new row. Each created holder gets two pixels of side padding and eight above and
 * below, and both lines get 10sp centred text, so rows stay narrow enough to sit in a tight grid.
 */
package adapters

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import welratec.trakzee.models.ObdData

/** The grid of a vehicle's readings: small cells, six to a row. */
class ObdIconAdapter(context: Context) : TwoLineAdapter<ObdData>() {
    fun setList(list: List<ObdData>) = show(list)

    override fun title(item: ObdData) = item.name

    override fun text(item: ObdData) = item.value

    /**
     * The styling runs at creation only, so a recycled holder keeps it and binding never has to
     * set it again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = super.onCreateViewHolder(parent, viewType).also { holder ->
        holder.itemView.setPadding(2, 8, 2, 8)
        for (line in listOf(holder.title, holder.text)) {
            line.textSize = 10f
            line.gravity = Gravity.CENTER
        }
    }
}
