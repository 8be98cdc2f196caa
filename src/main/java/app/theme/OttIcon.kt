/*
 * Groups theme icons as composable getters, each loading an ImageVector from a ColorIds2 resource
 * id when read during composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import theme.ColorIds2

/**
 * Holds no state, so the default instance from localIcons behaves like any provided one.
 */
class OttIcon {

    val email_outline: ImageVector @Composable get() =
        ImageVector.vectorResource(ColorIds2.emailOutline)

    val heart_outline: ImageVector @Composable get() =
        ImageVector.vectorResource(ColorIds2.heartOutline)

    val resume: ImageVector @Composable get() =
        ImageVector.vectorResource(ColorIds2.resume)
}
