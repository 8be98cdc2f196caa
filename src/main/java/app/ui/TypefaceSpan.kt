package app.ui

import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

/**
 * Extension function of Typeface that returns the platform specific implementation of the
 * TypefaceSpan. This is needed because TypefaceSpan(Typeface) is only available since API 28.
 */
fun Typeface.createTypefaceSpan(): MetricAffectingSpan {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        TypefaceSpan(this)
    } else {
        // Before API 28, this span sets the typeface for both drawing and measuring, so measured
        // width matches the drawn glyphs.
        object : MetricAffectingSpan() {
            override fun updateDrawState(paint: TextPaint) {
                paint.typeface = this@createTypefaceSpan
            }

            override fun updateMeasureState(paint: TextPaint) {
                paint.typeface = this@createTypefaceSpan
            }
        }
    }
}
