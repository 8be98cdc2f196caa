package toast

import android.widget.Toast

/**
 * Shows short messages to the user over whatever screen is on top.
 */
interface ToastService {

    /**
     * Shows [message] for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
     */
    fun show(message: String, duration: Int = Toast.LENGTH_SHORT)

    /** Hides the toast shown last, if it is still on screen. */
    fun cancel()
}
