package extensions

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.ui.loadImageFull
import util.DeviceUtil

/** This many dp, in pixels of the device's screen. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The device has a tablet's screen. */
fun Context.isTablet(): Boolean = DeviceUtil.isTablet(this)

/** Loads the image at [imageUrl] at [width] pixels (0: the view's), cross-fading when [crossFade]. */
fun ImageView.loadImage(imageUrl: String?, width: Int, crossFade: Boolean) =
    loadImageFull(imageUrl = imageUrl, width = width, isTransitionEnabled = crossFade)

/** The string saved under [key], or null. */
fun Bundle.readString(key: String): String? = getString(key)

/**
 * Calls [onPageChanged] with each page selected and whether the pager was scrolling to it (a swipe),
 * rather than set to it directly.
 */
fun ViewPager2.doOnPageChanged(onPageChanged: (position: Int, scrolling: Boolean) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = onPageChanged(position, scrollState != ViewPager2.SCROLL_STATE_IDLE)
    })
}
