package app.renvitec.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.renvitec.R
import app.theme.OttTheme
import designsystem.PrimaryButton
import designsystem.SecondaryNoBackgroundButton
import ott.android.component.renvitec.presentation.FullscreenDialog

/**
 * The sign-in wall's actions, stacked at full width on a compact window: sign in (Primary) and
 * the secondary action that closes the wall (Secondary).
 */
@Composable
fun SignInWallActions(onAction: (FullscreenDialog) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(OttTheme.dimensions.spacing1)) {
        PrimaryButton(stringResource(R.string.signInButton), { onAction(FullscreenDialog.Primary) }, Modifier.fillMaxWidth())
        SecondaryNoBackgroundButton(stringResource(R.string.signInSecondaryAction), { onAction(FullscreenDialog.Secondary) }, Modifier.fillMaxWidth())
    }
}

/** The same actions side by side, for medium and expanded windows. */
@Composable
fun SignInWallActionsExpanded(onAction: (FullscreenDialog) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(OttTheme.dimensions.spacing2)) {
        PrimaryButton(stringResource(R.string.signInButton), { onAction(FullscreenDialog.Primary) })
        SecondaryNoBackgroundButton(stringResource(R.string.signInSecondaryAction), { onAction(FullscreenDialog.Secondary) })
    }
}
