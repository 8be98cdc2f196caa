package toast

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/**
 * Shows each message as an Android toast in the application context.
 */
class ToastServiceImpl @Inject constructor(private val context: Context) : ToastService {

    override fun show(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
