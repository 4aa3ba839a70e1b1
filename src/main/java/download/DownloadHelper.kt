/*
 * Saves a URL's content on a plain background thread, then posts a toast with the outcome back to
 * the main looper, so the toast is shown on the main thread.
 */
package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import android.widget.Toast
import com.trackingsrl.plutusfm.R
import java.io.File
import java.net.URL

/** Downloads a file into the app's download folder, off the main thread, and tells when it is saved. */
class DownloadHelper {
    companion object {
        fun downloadFile(context: Context, url: String) {
            // getExternalFilesDir returns null when external storage is unavailable, and the file
            // then goes to internal files instead.
            val folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            val file = File(folder, URLUtil.guessFileName(url, null, null))
            val main = Handler(Looper.getMainLooper())
            Thread {
                val message = try {
                    // Any exception, from a bad URL to a failed write, becomes the failure
                    // message; use closes both streams either way.
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    context.getString(R.string.download_complete)
                } catch (e: Exception) {
                    context.getString(R.string.download_failed)
                }
                main.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
            }.start()
        }
    }
}
