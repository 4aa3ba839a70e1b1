package adapters

import android.content.Context
import android.view.ViewGroup
import drag.DragListener
import drag.ItemMoveCallback
import welratec.trakzee.models.ObdData
import java.util.Collections

/**
 * A vehicle's OBD parameters. A long press on a row starts dragging it; when a drag has moved rows,
 * the codes-selected listener gets the parameters in their new order.
 */
class ObdParameterAdapter(context: Context, private val dragListener: DragListener) :
    TwoLineAdapter<ObdData>(), ItemMoveCallback.ItemTouchHelperContract {
    private var onCodesSelected: ((List<ObdData>) -> Unit)? = null
    private var moved = false

    fun setOnCodesSelected(listener: (List<ObdData>) -> Unit) {
        onCodesSelected = listener
    }

    fun setList(list: ArrayList<ObdData>) = show(list)

    override fun title(item: ObdData) = item.name

    override fun text(item: ObdData) = item.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = super.onCreateViewHolder(parent, viewType).also { holder ->
        holder.itemView.setOnLongClickListener {
            dragListener.onStartDrag(holder)
            true
        }
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        moved = true
    }

    override fun onRowClear() {
        if (moved) {
            moved = false
            onCodesSelected?.invoke(ArrayList(items))
        }
    }
}
