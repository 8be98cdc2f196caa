@file:JvmName("ImageSizes")

package app.ui

import app.feed.ImageSize
import app.injection.App
import ca.cbc.android.cbctv.R

/** Width in pixels of a show header's channel logo of the size (null takes the normal one). */
fun toChannelLogoSize(size: ImageSize?): Int = App.getApp().resources.getDimensionPixelSize(
    when (size) {
        ImageSize.SMALLER -> R.dimen.channel_logo_width_smaller
        ImageSize.BIGGER -> R.dimen.channel_logo_width_bigger
        else -> R.dimen.channel_logo_width_normal
    }
)

/** Width in pixels of a show header's logo of the size (null takes the normal one). */
fun toLogoSize(size: ImageSize?): Int = App.getApp().resources.getDimensionPixelSize(
    when (size) {
        ImageSize.SMALLER -> R.dimen.logo_width_smaller
        ImageSize.BIGGER -> R.dimen.logo_width_bigger
        else -> R.dimen.logo_width_normal
    }
)
