package toast

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/**
 * Shows each message as an Android toast in the application context.
 */
class ToastServiceImpl @Inject constructor(private val context: Context) : ToastService {

    private var shown: Toast? = null

    override fun show(message: String, duration: Int) {
        shown = Toast.makeText(context, message, duration).apply { show() }
    }

    override fun cancel() {
        shown?.cancel()
        shown = null
    }
}
