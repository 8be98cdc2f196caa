package viewutils

import android.os.Handler
import android.os.Looper
import android.view.View
import com.syvetro.fx.core.android.models.RequestFocusType

/**
 * Used to request focus from touch with a delay of half a second.
 */
fun View.requestFocusWithDelay() = requestFocusWithDelay(RequestFocusType.FROM_TOUCH, 500L)

/**
 * Used to request focus with delay type and delay in milli seconds.
 *
 * @param requestFocusType focus type touch/ up/ down/ left/ right.
 * @param delayInMilliSecond delay in milli seconds.
 */
fun View.requestFocusWithDelay(requestFocusType: RequestFocusType, delayInMilliSecond: Long) {
  // Posted to the main looper so the focus change runs on the UI thread after the delay, even when
  // called from another thread.
  Handler(Looper.getMainLooper()).postDelayed({
    // Both flags are set first because requestFocus does nothing on a view that is not focusable.
    this.isFocusable = true
    this.isFocusableInTouchMode = true
    when (requestFocusType) {
      RequestFocusType.FROM_TOUCH -> requestFocusFromTouch()
      RequestFocusType.FOCUS_DOWN -> requestFocus(View.FOCUS_DOWN)
      RequestFocusType.FOCUS_UP -> requestFocus(View.FOCUS_UP)
      RequestFocusType.FOCUS_RIGHT -> requestFocus(View.FOCUS_RIGHT)
      RequestFocusType.FOCUS_LEFT -> requestFocus(View.FOCUS_LEFT)
      else -> {}
    }
  }, delayInMilliSecond)
}
