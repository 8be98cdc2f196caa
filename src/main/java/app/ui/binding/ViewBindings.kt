/*
 * Holds the binding adapters that layouts call to push view-model values into views: enabled
 * state, text and accessibility descriptions, tints, images, Lottie play state, slider listeners,
 * and animated visibility or layout changes. Each one sets view properties from its arguments.
 * Slider listeners are the exception: they are remembered on the view, so a rebind swaps the
 * listener rather than adding another.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.jalmero.EpisodePanelState
import ca.cbc.android.cbctv.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import time.formatDuration

/** Binding adapters the data-binding impls call as ViewBindingsKt (see app/binding, app/databinding). */

private const val DISABLED_ALPHA = 0.5f

/**
 * Only the alpha changes; the view's enabled flag is left as it is.
 */
fun setEnabledAlpha(view: View, enabled: Boolean) {
    view.alpha = if (enabled) 1f else DISABLED_ALPHA
}

/**
 * Sets both the flag and the matching alpha, unlike setButtonEnabled, which sets only the flag.
 */
fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    setEnabledAlpha(view, enabled)
}

fun setButtonEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

/**
 * A resource id of 0 means no text, so the view is cleared instead of the resource lookup failing.
 */
fun setTextOrEmpty(view: TextView, @StringRes textRes: Int) {
    view.text = if (textRes != 0) view.resources.getString(textRes) else ""
}

/**
 * The HTML is parsed in compact mode into styled text, and null clears the view.
 */
fun setFormattedText(view: TextView, text: String?) {
    view.text = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
}

/**
 * Screen readers get only the HTML's plain text, not its tags.
 */
fun setFormattedDescription(view: View, text: String?) {
    view.contentDescription = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
}

fun setColoredText(view: TextView, text: String?, @ColorInt color: Int) {
    view.text = text
    view.setTextColor(color)
}

fun setSeasonDescription(view: View, text: String?) {
    view.contentDescription = text
}

/**
 * An id of 0 clears the description instead of setting an empty one.
 */
fun setIconContentDescription(view: View, @StringRes descriptionRes: Int) {
    view.contentDescription = if (descriptionRes != 0) view.resources.getString(descriptionRes) else null
}

/**
 * Hiding also hides every descendant from accessibility services. Not hidden lets the system
 * decide.
 */
fun setHiddenFromAccessibility(view: View, hidden: Boolean) {
    view.importantForAccessibility =
        if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
}

fun setDurationText(view: TextView, durationMs: Long) {
    view.text = formatDuration(durationMs)
}

/**
 * The description is the label, a space, then the formatted duration.
 */
fun setDurationDescription(view: View, durationMs: Long, label: String) {
    view.contentDescription = "$label ${formatDuration(durationMs)}"
}

/** The skin's label is announced as its pane title when it appears. */
fun setSkinLabel(view: View, label: String?) {
    ViewCompat.setAccessibilityPaneTitle(view, label)
}

/**
 * A null or empty message announces nothing.
 */
fun setSkinMessage(view: View, message: String?) {
    if (!message.isNullOrEmpty()) view.announceForAccessibility(message)
}

/** In landscape (fullscreen) the skin draws under the system bars. */
fun setLandscape(view: View, landscape: Boolean) {
    view.fitsSystemWindows = !landscape
    // Requesting insets again makes the new fitsSystemWindows value apply to the next inset
    // dispatch.
    ViewCompat.requestApplyInsets(view)
}

/** An active skin keeps the screen on while the video plays. */
fun setActive(view: View, active: Boolean) {
    view.keepScreenOn = active
}

fun setPremiumTagVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Toggled turns the view upside down, and untoggled restores it.
 */
fun setToggled(view: View, toggled: Boolean) {
    view.rotation = if (toggled) 180f else 0f
}

fun setImageTint(view: ImageView, @ColorInt color: Int) {
    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}

fun bindIconColor(view: MaterialButton, @ColorInt color: Int) {
    view.iconTint = ColorStateList.valueOf(color)
}

fun setBitmap(view: ImageView, bitmap: Bitmap?) {
    view.setImageBitmap(bitmap)
}

/**
 * Glide needs the multiplier between 0 and 1. For example, 0.5 loads the image at half the target
 * size.
 */
fun loadImage(view: ImageView, imageUrl: String?, resolutionMultiplier: Float) {
    Glide.with(view).load(imageUrl).sizeMultiplier(resolutionMultiplier).into(view)
}

/**
 * A locked poster is tinted; when the lock icon is shown it is drawn over the poster, in the
 * lock tint when locked and in the default on-media icon colour otherwise.
 */
fun setLockIcon(
    view: ImageView,
    locked: Boolean,
    lockIconShown: Boolean,
    @ColorInt lockedImageTint: Int,
    @ColorInt iconColor: Int,
    @ColorInt lockIconTint: Int
) {
    // SRC_ATOP tints only the image's opaque pixels. Unlocked clears any filter that an earlier
    // bind set.
    if (locked) view.setColorFilter(lockedImageTint, PorterDuff.Mode.SRC_ATOP) else view.clearColorFilter()
    view.foreground = if (lockIconShown) {
        // mutate keeps the tint off other users of the drawable's shared state. The foreground is
        // drawn over the poster.
        ContextCompat.getDrawable(view.context, R.drawable.ic_premium)?.mutate()?.apply {
            setTint(if (locked) lockIconTint else iconColor)
        }
    } else {
        null
    }
}

fun setPlayPauseState(view: LottieAnimationView, playing: Boolean) {
    // Played forward the animation turns play into pause; backward, pause into play.
    view.speed = if (playing) 1f else -1f
    view.playAnimation()
}

fun bindPlaying(view: LottieAnimationView, playing: Boolean) = setPlayPauseState(view, playing)

/**
 * Inactive cancels the animation instead of finishing it.
 */
fun bindActive(view: LottieAnimationView, active: Boolean) {
    if (active) view.playAnimation() else view.cancelAnimation()
}

/** The live label is activated while playback is at the live edge. */
fun bindLiveDelay(view: View, liveDelayMs: Long) {
    // A delay of 0 or less counts as live; for example, 3000 ms behind the edge leaves the label
    // unactivated.
    view.isActivated = liveDelayMs <= 0L
}

fun setCheckedListener(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?) {
    view.setOnCheckedChangeListener(listener)
}

/**
 * The cast is unchecked, so any ListAdapter gets the list whatever its item type. Any other
 * adapter, or none, ignores it.
 */
@Suppress("UNCHECKED_CAST")
fun setItems(view: RecyclerView, items: List<*>?) {
    (view.adapter as? ListAdapter<Any?, *>)?.submitList(items)
}

/**
 * Same behaviour as addSliderTouchListener.
 */
fun bindVolumeTouchListener(view: Slider, listener: Slider.OnSliderTouchListener?) =
    addSliderTouchListener(view, listener)

fun addSliderTouchListener(view: Slider, listener: Slider.OnSliderTouchListener?) {
    // trackListener stores the new listener under the tag id and returns the previous one. That
    // one is removed, so a rebind never leaves two attached, and a null listener only removes the
    // old one.
    ListenerUtil.trackListener(view, listener, R.id.sliderTouchListener)?.let { view.removeOnSliderTouchListener(it) }
    listener?.let { view.addOnSliderTouchListener(it) }
}

fun addSliderChangeListener(view: Slider, listener: Slider.OnChangeListener?) {
    // Same pattern for change listeners, under a separate tag id.
    ListenerUtil.trackListener(view, listener, R.id.sliderChangeListener)?.let { view.removeOnChangeListener(it) }
    listener?.let { view.addOnChangeListener(it) }
}

/** Fades the view in or out when its visibility changes. */
fun animateVisibility(view: View, wasVisible: Boolean, visible: Boolean) {
    // With no change there is nothing to animate, so the visibility is set directly, which also
    // covers the first bind.
    if (wasVisible == visible) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return
    }
    // Cancelling stops a running fade-out, whose end action would otherwise hide a view that is
    // being shown again.
    view.animate().cancel()
    if (visible) {
        // Starting from alpha 0 makes the fade-in start from invisible.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f)
    } else {
        view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
    }
}

/** Animates the panel's layout change when it moves from one state to another. */
fun animatePanelState(view: ViewGroup, oldState: EpisodePanelState?, newState: EpisodePanelState?) {
    // A null old state is the first bind, so the initial layout appears without a transition. One
    // starts only when the state actually changes.
    if (oldState != null && oldState != newState) TransitionManager.beginDelayedTransition(view)
}
