package logging

import android.util.Log

/** Writes the server requests the screens make to the log. */
class ApiLogger {
    companion object {
        fun log(request: String) {
            Log.d("ApiLogger", request)
        }
    }
}
