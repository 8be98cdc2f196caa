package app.lineup

import android.content.res.Resources
import app.databinding3.Dimens
import app.device.CurrentDeviceConfig
import app.device.DeviceType2
import app.device.ScreenOrientation
import app.feed.ImageRatio
import app.feed.LayoutType

/**
 * Sizes lineup cards for the screen: a number of cards stands across it (more on a tablet, in landscape
 * and for narrow ratios, half as many in a SWIMLANE2X lineup), less the card spacing when [Resources]
 * are given.
 */
object LineupFactory {

    /** The share of the screen width that one card takes; 0 while the width is unknown. */
    fun computeScale(
        deviceConfig: CurrentDeviceConfig,
        imageRatio: ImageRatio,
        resources: Resources? = null,
        layoutType: LayoutType? = null,
    ): Float {
        val width = deviceConfig.device.screenMetrics.width
        if (width <= 0) return 0f
        val across = cardsAcross(deviceConfig, imageRatio, layoutType)
        val spacing = resources?.getDimensionPixelSize(Dimens.CARD_SPACING) ?: 0
        return (width - spacing * (across + 1)).coerceAtLeast(0) / across.toFloat() / width
    }

    /** The card's width (its share of the screen) and the height that its ratio gives. */
    fun createCardDimension(
        deviceConfig: CurrentDeviceConfig,
        imageRatio: ImageRatio = ImageRatio.SIXTEEN_BY_NINE,
        resources: Resources? = null,
        layoutType: LayoutType? = null,
    ): CardDimension {
        val scale = computeScale(deviceConfig, imageRatio, resources, layoutType)
        val width = (deviceConfig.device.screenMetrics.width * scale).toInt()
        return CardDimension(width, (width / imageRatio.floatValue).toInt())
    }

    private fun cardsAcross(deviceConfig: CurrentDeviceConfig, imageRatio: ImageRatio, layoutType: LayoutType?): Int {
        var across = if (deviceConfig.device.deviceType == DeviceType2.TABLET) 3 else 2
        if (deviceConfig.screenOrientation == ScreenOrientation.LANDSCAPE) across++
        if (imageRatio.floatValue < 1f) across++
        return if (layoutType == LayoutType.SWIMLANE2X) (across / 2).coerceAtLeast(1) else across
    }
}
