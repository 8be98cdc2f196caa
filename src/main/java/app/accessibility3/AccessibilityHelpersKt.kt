/*
 * Helpers that control what accessibility services announce and how cast playback controls look.
 * Two delegates drop chosen event types, and each call replaces any delegate already on the view,
 * so calling both keeps only the second. The time helpers turn millisecond durations into spoken
 * phrases such as hours, minutes and seconds. They insert those phrases into a string resource
 * resolved in the cast service's language and span the result with that locale so speech uses the
 * same language. The locale is read from CastServiceHolder on every call, and the remaining
 * functions tint or dim Lottie views and seek bars.
 */
package app.accessibility3

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.ColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.LocaleSpan
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import cast.CastServiceHolder
import caststrings.CastDialogStrings
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

fun View.suppressContentChangeEvents() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
            if (event.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                super.sendAccessibilityEventUnchecked(host, event)
            }
        }
    })
}

/**
 * Drops TYPE_VIEW_SELECTED events and reports the node as unselected, so screen readers never
 * announce a selected state for this view.
 */
fun View.suppressSelectionAccessibility() {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun sendAccessibilityEventUnchecked(
                    host: View,
                    event: AccessibilityEvent,
            ) {
                if (event.eventType != AccessibilityEvent.TYPE_VIEW_SELECTED) {
                    super.sendAccessibilityEventUnchecked(host, event)
                }
            }

            override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
            ) {
                // isSelected = false runs after super so it overrides whatever super set on the node info.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isSelected = false
            }
        },
    )
}

/**
 * elapsedTime is in milliseconds; for example 65000 becomes "1 <minutes label> 5 <seconds label>"
 * before it is inserted into the elapsedTime resource.
 */
fun getElapsedTimeSpannable(context: Context, elapsedTime: Int): SpannableString {
    return context.getLocalizedSpannable(CastDialogStrings.elapsedTime, getTimeDescription(context, elapsedTime))
}

fun getElapsedOfTotalSpannable(context: Context, elapsedTime: Int, totalTime: Int): SpannableString {
    return context.getLocalizedSpannable(
        CastDialogStrings.elapsedOfTotal,
        getTimeDescription(context, elapsedTime),
        getTimeDescription(context, totalTime),
    )
}

/**
 * Only the locale is overridden, so the lookup uses the cast language whatever the device locale
 * is; toLocaleSpannable then reads the same locale again to span the whole result.
 */
fun Context.getLocalizedSpannable(
        @StringRes resId: Int,
        vararg formatArgs: Any?,
): SpannableString {
    val locale = CastServiceHolder.getCastService().configuration.language.locale
    return createConfigurationContext(
        Configuration().apply {
            setLocale(locale)
        },
    ).getString(resId, *formatArgs).toLocaleSpannable()
}

/**
 * Parts equal to zero are left out, and a single space separates the remaining parts. The labels
 * come from the passed context's own configuration.
 */
private fun getTimeDescription(
        context: Context,
        time: Int,
): String {
    val (hours, minutes, seconds) = splitHoursMinutesSeconds(time)
    val builder = StringBuilder()

    if (hours != 0) {
        val label = context.getString(CastDialogStrings.hoursContentDescription)
        builder.append(hours)
        builder.append(" $label")
    }

    if (minutes != 0) {
        val label = context.getString(CastDialogStrings.minutesContentDescription)
        if (builder.isNotEmpty()) {
            builder.append(" ")
        }
        builder.append(minutes)
        builder.append(" $label")
    }

    // builder.isEmpty() keeps the output from being empty: a duration under one second, such as 0
    // or 999 ms, gives "0 <seconds label>".
    if (seconds != 0 || builder.isEmpty()) {
        val label = context.getString(CastDialogStrings.secondsContentDescription)
        if (builder.isNotEmpty()) {
            builder.append(" ")
        }
        builder.append(seconds)
        builder.append(" $label")
    }

    return builder.toString()
}

fun getTotalTimeSpannable(context: Context, totalTime: Int): SpannableString {
    return context.getLocalizedSpannable(CastDialogStrings.totalTime, getTimeDescription(context, totalTime))
}

/**
 * Sub-second remainders are truncated, so 3725999 ms gives 3725 s, then 1 h with 125 s left, then
 * 2 min and 5 s. A negative input skips both branches and comes back as negative seconds, for
 * example -5000 gives (0, 0, -5).
 */
private fun splitHoursMinutesSeconds(millis: Int): Triple<Int, Int, Int> {
    var remainingSeconds = millis / 1000
    val hours: Int
    val minutes: Int
    val seconds: Int

    if (remainingSeconds >= 3600) {
        hours = remainingSeconds / 3600
        remainingSeconds -= hours * 3600
    } else {
        hours = 0
    }

    if (remainingSeconds >= 60) {
        minutes = remainingSeconds / 60
        remainingSeconds -= minutes * 60
    } else {
        minutes = 0
    }

    seconds = remainingSeconds

    return Triple(hours, minutes, seconds)
}

fun Fragment.getLocalizedSpannableFromFragment(
        @StringRes resId: Int,
        vararg formatArgs: Any?,
): SpannableString {
    // When the fragment is not attached, context is null and an empty SpannableString is returned
    // instead of throwing.
    return context?.run { getLocalizedSpannable(resId, *formatArgs) } ?: SpannableString("")
}

/**
 * References are resolved (resolveRefs = true) before data is read; if the attribute is missing,
 * the TypedValue is not filled and 0 is returned.
 */
fun Resources.Theme.getThemeAttributeData(attr: Int): Int {
    return TypedValue()
        .apply { resolveAttribute(attr, this, true) }
        .data
}

fun LottieAnimationView.setLottieColor(color: Int) {
    val colorFilter = SimpleColorFilter(color)
    // The "**" key path matches every layer and shape, so the color filter tints the whole
    // animation.
    val keyPath = KeyPath("**")
    val colorCallback = LottieValueCallback<ColorFilter>(colorFilter)
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, colorCallback)
}

fun SeekBar.setSeekBarEnabled(enabled: Boolean) {
    isEnabled = enabled
    // mutate() stops the alpha change from reaching other seek bars that share the thumb
    // drawable's state; an alpha of 0 hides the thumb while the bar is disabled.
    thumb.mutate().alpha = if (enabled) 255 else 0
}

fun LottieAnimationView.setLottieViewEnabled(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.4f
}

/**
 * Extension function to mark text localized according to the language indicated by
 * the cast service of [CastServiceHolder].
 */
fun String.toLocaleSpannable(): SpannableString {
    val locale = CastServiceHolder.getCastService().configuration.language.locale
    return SpannableString(this).apply {
        setSpan(
            LocaleSpan(locale),
            0,
            length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )
    }
}

/**
 * The receiver is treated as milliseconds, and /1000 truncates it to whole seconds for DateUtils,
 * so 61500 is formatted as 61 s.
 */
fun Int.formatElapsedTime2(): String {
    return this.toLong().formatElapsedTimeMillis()
}

fun Long.formatElapsedTimeMillis(): String {
    return DateUtils.formatElapsedTime(this / 1000)
}
