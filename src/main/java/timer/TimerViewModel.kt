package timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Ticks on the main thread, first after the delay and then every period, until its screen is gone. */
class TimerViewModel : ViewModel() {
    private val handler = Handler(Looper.getMainLooper())
    private val timerData = MutableLiveData<Long>()
    private var ticks = 0L
    private var period = 0L
    private val tick = object : Runnable {
        override fun run() {
            timerData.value = ticks++
            handler.postDelayed(this, period)
        }
    }

    fun startTimer(delay: Long, period: Long) {
        handler.removeCallbacks(tick)
        this.period = period
        handler.postDelayed(tick, delay)
    }

    fun getTimerData(): LiveData<Long> = timerData

    override fun onCleared() {
        handler.removeCallbacks(tick)
    }
}
