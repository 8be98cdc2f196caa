/*
 * Lays out the compact sign-in wall as one vertical stack on the brand background: the image, then
 * the title and messages, then the actions, with a spacing3 gap between each. User choices pass
 * straight to onAction.
 */
package ott.android.component.renvitec.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.renvitec.SignInWallUiState
import app.renvitec.components.SignInWallActions
import wv.SignInWallMessageContentCompact
import app.renvitec.ui.imageUrl
import app.renvitec.ui.title
import app.theme.OttTheme
import app.theme.brand

@Composable
internal fun SignInWallCompact(uiState: SignInWallUiState, onAction: (FullscreenDialog) -> Unit, modifier: Modifier = Modifier) {
  // Every child gets the leftRightMargin horizontal inset, and Arrangement.Center centres the
  // stack vertically when the column is given more height than it needs.
  Column(
    modifier
      .fillMaxWidth()
      .background(brand)
      .padding(horizontal = OttTheme.dimensions.leftRightMargin),
    verticalArrangement = Arrangement.Center
  ) {
    SignInWallImage(uiState.imageUrl, modifier)
    Spacer(
      Modifier.height(OttTheme.dimensions.spacing3)
    )
    // spacing2 is added inside the column's leftRightMargin, so the text sits further in
    // than the image and the actions.
    SignInWallMessageContentCompact(uiState.title, uiState.messages, modifier.padding(horizontal = OttTheme.dimensions.spacing2))
    Spacer(
      Modifier.height(OttTheme.dimensions.spacing3)
    )
    // SignInWallActions receives onAction unchanged, so this layout adds no handling of its own
    // for the FullscreenDialog values.
    SignInWallActions(onAction, modifier)
  }
}
