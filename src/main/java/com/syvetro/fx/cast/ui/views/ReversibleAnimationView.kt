package com.syvetro.fx.cast.ui.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.abs

/**
 * A Lottie animation that runs one way or back: setting [direction] plays it on toward its end (FORWARD)
 * or back toward its start (BACKWARD) from where it stands, as a play button turns into pause and back.
 */
class ReversibleAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LottieAnimationView(context, attrs) {

    enum class Direction { FORWARD, BACKWARD }

    var direction: Direction = Direction.BACKWARD
        set(value) {
            if (field == value) return
            field = value
            speed = if (value == Direction.FORWARD) abs(speed) else -abs(speed)
            resumeAnimation()
        }
}
