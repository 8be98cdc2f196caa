/*
 * Fans out pinch-in, pinch-out and single-tap gestures to callbacks stored under string IDs,
 * acting as both scale and gesture listener. Registering with an ID that is already present
 * replaces its callback. ConcurrentHashMap lets the maps change while they are being iterated.
 * Pinch direction is decided once, at the end of scaling, from the detector's scale factor.
 */
package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

open class GestureCallbacks(
    private val pinchThresholdFactor: Float = 0.2f
) : ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    private val pinchOutListeners = ConcurrentHashMap<String, () -> Unit>()
    private val pinchInListeners = ConcurrentHashMap<String, () -> Unit>()
    private val tapListeners = ConcurrentHashMap<String, () -> Unit>()

    private fun exceedsThreshold(scaleFactor: Float, scaleFactorThreshold: Float): Boolean {
        // With the default 0.2, a factor of 1.25 gives 0.25 and counts, while 0.85 gives 0.15 and
        // does not.
        return abs(scaleFactor - 1) > scaleFactorThreshold
    }

    fun registerClickListener(uniqueId: String, onClickEvent: () -> Unit) {
        tapListeners[uniqueId] = onClickEvent
    }

    fun registerPinchInListener(uniqueId: String, onPinchInEvent: () -> Unit) {
        pinchInListeners[uniqueId] = onPinchInEvent
    }

    fun registerPinchOutListener(uniqueId: String, onPinchOutEvent: () -> Unit) {
        pinchOutListeners[uniqueId] = onPinchOutEvent
    }

    fun unregisterClickListener(uniqueId: String) {
        tapListeners.remove(uniqueId)
    }

    fun unregisterPinchInListener(uniqueId: String) {
        pinchInListeners.remove(uniqueId)
    }

    fun unregisterPinchOutListener(uniqueId: String) {
        pinchOutListeners.remove(uniqueId)
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) { }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Returning false leaves the event unconsumed, so the detector keeps measuring scale from
        // the last consumed point, the gesture start, and the factor seen at onScaleEnd is
        // cumulative.
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning true keeps the detector tracking this gesture; without it, onScaleEnd would
        // not follow.
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Scale changes within the threshold are not treated as a pinch
        if (!exceedsThreshold(detector.scaleFactor, pinchThresholdFactor)) {
            return
        }
        // Above 1 means the fingers spread apart, so pinch-out; at or below 1 runs pinch-in.
        if (detector.scaleFactor > 1f) {
            pinchOutListeners.values.forEach { it.invoke() }
        }
        else {
            pinchInListeners.values.forEach { it.invoke() }
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) { }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Every tap callback runs, in no defined order, and the tap is still reported as
        // unconsumed.
        tapListeners.values.forEach { it.invoke() }
        return false
    }
}
