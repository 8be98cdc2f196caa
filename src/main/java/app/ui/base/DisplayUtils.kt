/*
 * Fills a DisplayMetrics from the window manager's default display. With a null context or no
 * WindowManager service, it returns an unfilled DisplayMetrics.
 */
package app.ui.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

object DisplayUtils {
    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        var display: Display? = null

        context?.getSystemService(Context.WINDOW_SERVICE)?.let { service ->
            (service as? WindowManager)?.let {
                display = it.defaultDisplay
            }
        }

        val metrics = DisplayMetrics()

        display?.getMetrics(metrics)

        return metrics
    }
}
