package extensions

import androidx.recyclerview.widget.RecyclerView

/** A list whose flings keep only part of the finger's speed, so that a drag carries it less far. */
object DragScrollFriction {
    /** The share of a fling's speed that the list keeps. */
    private const val KEPT_VELOCITY = 0.6f

    fun attach(recyclerView: RecyclerView) {
        recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            private var slowing = false

            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // The slowed fling runs through this listener again: that call lets the list fling itself. A fling
                // slowed below the list's minimum speed just ends the drag.
                if (slowing) return false
                slowing = true
                recyclerView.fling((velocityX * KEPT_VELOCITY).toInt(), (velocityY * KEPT_VELOCITY).toInt())
                slowing = false
                return true
            }
        }
    }
}
