/*
 * Maps sign-in wall UI state and message types to localized strings and themed icons for Compose.
 * Every lookup reads resources or theme values, so each one must be called from composable code.
 */
package app.renvitec.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.renvitec.R
import app.renvitec.SignInMessage
import app.renvitec.SignInWallUiState
import app.theme.OttTheme

/**
 * Ignores the receiver's contents; every SignInWallUiState yields the same string resource.
 */
val SignInWallUiState.title: String
    @Composable
    get() {
        return stringResource(id = R.string.sign_in_wall_title)
    }

/**
 * The image URL comes from a string resource, so it can differ by locale or configuration.
 */
val SignInWallUiState.imageUrl: String
    @Composable
    get() {
        return stringResource(id = R.string.sign_in_wall_image_url)
    }

@Composable
fun SignInMessage.toUiText(): String {
    // This is an exhaustive when with no else branch, so adding a SignInMessage case fails to
    // compile until the case is mapped here.
    return when (this) {
        SignInMessage.SignInHeaderMessage -> stringResource(id = R.string.sign_in_wall_header_message)
        SignInMessage.SignInBodyMessage -> stringResource(id = R.string.sign_in_wall_body_message)
        SignInMessage.SignInFooterMessage -> stringResource(id = R.string.sign_in_wall_footer_message)
    }
}

@Composable
fun SignInMessage.toUiIcon(): Painter {
    return when (this) {
        // rememberVectorPainter keeps the painter across recompositions for the same vector.
        SignInMessage.SignInHeaderMessage -> rememberVectorPainter(OttTheme.icons.email_outline)
        SignInMessage.SignInBodyMessage -> rememberVectorPainter(OttTheme.icons.heart_outline)
        SignInMessage.SignInFooterMessage -> rememberVectorPainter(OttTheme.icons.resume)
    }
}
