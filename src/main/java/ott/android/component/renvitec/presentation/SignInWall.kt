/*
 * Shows the sign-in wall inside OttTheme, choosing a compact or expanded layout from the current
 * window size class. It also supplies a header image that Glide loads at the width its container
 * actually measures. SignInWallImage keeps that measured size in Compose state: the first
 * composition has zero width and draws nothing, then onSizeChanged stores the real size. The
 * recomposition that follows builds the sized URL and starts an immediate-priority load.
 */
package ott.android.component.renvitec.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.device.ImageUrlResizer
import app.renvitec.SignInWallUiState
import app.theme.OttTheme
import app.ui.windowinfo.WindowInfo
import app.ui.windowinfo.getComposeWindowInfo

@Composable
fun SignInWall(
    uiState: SignInWallUiState,
    onAction: (FullscreenDialog) -> Unit,
    modifier: Modifier = Modifier,
) {
    val windowSize = getComposeWindowInfo().size

    OttTheme {
        // Medium and Expanded share the expanded layout; only Compact gets its own.
        when (windowSize) {
            is WindowInfo.WindowSize.Compact -> {
                SignInWallCompact(uiState, onAction, modifier)
            }
            is WindowInfo.WindowSize.Medium, WindowInfo.WindowSize.Expanded -> {
                SignInWallExpanded(uiState, onAction, modifier)
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun SignInWallImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // Measured container size, used to request an image of matching width.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Width fills the parent and height follows at 16:9, so a 1080 px wide box is about 608 px
    // tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9)
            .onSizeChanged { size = it },
        contentAlignment = Alignment.Center,
    ) {
        // Do not request an image if we don't have a size of the container.
        if (size.width > 0) {
            // The model is built from the pixel width, so a new measured width gives a new model
            // and a new request.
            val model = ImageUrlResizer.replaceSizePlaceholder(imageUrl, size.width)
            GlideImage(
                model = model,
                contentDescription = null,
                modifier = modifier.fillMaxSize(),
                // Request with immediate priority.
                requestBuilderTransform = ImmediatePriority,
            )
        }
    }
}
