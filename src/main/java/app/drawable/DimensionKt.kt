/*
 * Converts whole dp values to float pixels using this context's display metrics.
 */
package app.drawable

import android.content.Context
import android.util.TypedValue

fun Context.dpToPx(value: Int) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        resources.displayMetrics,
    )
