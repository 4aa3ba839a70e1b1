package notifier

/** Tells its listener that the data it watches has changed. */
class DataChangeNotifier {
    interface Listener {
        fun onDataChanged()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun notifyDataChanged() {
        listener?.onDataChanged()
    }
}
