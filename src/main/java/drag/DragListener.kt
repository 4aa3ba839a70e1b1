package drag

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a list's row. */
interface DragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
