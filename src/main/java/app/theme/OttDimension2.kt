package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp
import app.device.PlatformDetector
import app.ui.windowinfo.WindowInfo
import app.ui.windowinfo.getComposeWindowInfo

/**
 * The three sets differ only in leftRightMargin, and each name suffix matches its dp value.
 */
private val dimensions20 = OttDimension(leftRightMargin = 20.dp)
private val dimensions48 = OttDimension(leftRightMargin = 48.dp)
private val dimensions52 = OttDimension(leftRightMargin = 52.dp)

private val LocalDimensions20 = compositionLocalOf { dimensions20 }
private val LocalDimensions48 = compositionLocalOf { dimensions48 }
private val LocalDimensions52 = compositionLocalOf { dimensions52 }

val LocalDimensions: ProvidableCompositionLocal<OttDimension>
    @Composable get() {
        // Android TV gets 52.dp before screen size is checked. Otherwise Expanded windows get 20.dp
        // and Compact or Medium windows get 48.dp.
        if (PlatformDetector.isAndroidTv()) {
            return LocalDimensions52
        }

        return when (getComposeWindowInfo().size) {
            is WindowInfo.WindowSize.Expanded -> LocalDimensions20
            is WindowInfo.WindowSize.Compact, WindowInfo.WindowSize.Medium -> LocalDimensions48
        }
    }
