package app.playback

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import com.trackingsrl.plutusfm.R

/**
 * Lists the speeds in the vehicle's unit under an "at or above" switch; a tap reports the switch
 * and the picked speed and closes the list.
 */
class SpeedPickerDialog(context: Context, themeResId: Int, speedUnit: String) : AppCompatDialog(context, themeResId) {
    interface SpeedPickerListener {
        fun onSpeedChecked(isAbove: Boolean, checkValue: String)
    }

    private var listener: SpeedPickerListener? = null
    private val above = SwitchCompat(context)
    private val list = ListView(context)

    init {
        val speeds = context.resources.getStringArray(R.array.speed)
        above.setText(R.string.speed_above)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            speeds.map { "$it $speedUnit" })
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onSpeedChecked(above.isChecked, speeds[position])
            dismiss()
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(above)
            addView(list)
        })
    }

    fun setListener(listener: SpeedPickerListener) {
        this.listener = listener
    }

    /** Checks the speed at the position; -1 clears the choice. */
    fun setSelectedPosition(position: Int) {
        if (position < 0) list.clearChoices() else list.setItemChecked(position, true)
    }

    /** 1 is "at or above", 0 "at or below". */
    fun setSpeedType(speedType: Int) {
        above.isChecked = speedType != 0
    }
}
