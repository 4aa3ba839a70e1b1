/*
 * Fills TwoLineAdapter rows with each battery entry's name as title and its value as text.
 */
package adapters

import android.content.Context
import welratec.trakzee.models.TooltipBean

/** The batteries' state of charge. */
class SocAdapter(context: Context) : TwoLineAdapter<TooltipBean.SocData>() {
    fun updateData(list: List<TooltipBean.SocData>) = show(list)

    override fun title(item: TooltipBean.SocData) = item.name

    override fun text(item: TooltipBean.SocData) = item.value
}
