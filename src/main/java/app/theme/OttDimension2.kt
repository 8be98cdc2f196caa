package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp
import app.device.PlatformDetector
import app.screen.ScreenInfo
import app.screen.screenInfo

/**
 * The three sets differ only in sp20, and each name suffix matches its dp value.
 */
private val dimensions20 = OttDimension(sp20 = 20.dp)
private val dimensions48 = OttDimension(sp20 = 48.dp)
private val dimensions52 = OttDimension(sp20 = 52.dp)

val LocalDimensions: ProvidableCompositionLocal<OttDimension>
    @Composable get() {
        // Android TV gets 52.dp before screen size is checked. Otherwise Large screens get 20.dp
        // and Small or Medium screens get 48.dp.
        if (PlatformDetector.isAndroidTv()) {
            return compositionLocalOf { dimensions52 }
        }

        return when (screenInfo().size) {
            is ScreenInfo.ScreenSize.Large -> compositionLocalOf { dimensions20 }
            is ScreenInfo.ScreenSize.Small, ScreenInfo.ScreenSize.Medium -> compositionLocalOf { dimensions48 }
        }
    }
