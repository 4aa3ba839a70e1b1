/*
 * Shows the stoppage string array as a single-choice list in a dialog; tapping a row passes its
 * zero-based index to the registered listener and then dismisses the dialog.
 */
package app.playback

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import com.trackingsrl.plutusfm.R

/** Lists the stoppage minutes; a tap reports the picked index and closes the list. */
class StoppagePickerDialog(context: Context, themeResId: Int, selectedPosition: Int) :
    AppCompatDialog(context, themeResId) {
    interface StoppagePickerListener {
        fun onStoppageSelected(index: Int)
    }

    private var listener: StoppagePickerListener? = null
    private val list = ListView(context)

    init {
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            context.resources.getStringArray(R.array.stoppage))
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onStoppageSelected(position)
            dismiss()
        }
        setContentView(list)
        // Runs after the adapter is set, so the given position refers to a row of the stoppage
        // array.
        setSelectedPosition(selectedPosition)
    }

    fun setListener(listener: StoppagePickerListener) {
        this.listener = listener
    }

    /**
     * In single-choice mode, checking a row unchecks the one checked before, so one row stays
     * marked.
     */
    fun setSelectedPosition(position: Int) {
        list.setItemChecked(position, true)
    }
}
