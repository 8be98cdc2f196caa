/*
 * Lays out the wider sign-in wall on the brand background, inside the leftRightMargin inset. The
 * top row places the title and messages beside the image, followed by a spacing3 gap and then the
 * expanded actions. SignInWallExpanded builds the column and passes the top row to
 * MessageContentAndImageRow, which splits the width evenly between text and image.
 */
package ott.android.component.renvitec.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.renvitec.SignInMessage
import app.renvitec.SignInWallUiState
import app.renvitec.components.SignInWallActionsExpanded
import wv.SignInWallMessageContent
import app.renvitec.ui.imageUrl
import app.renvitec.ui.title
import app.theme.OttTheme
import app.theme.brand

@Composable
internal fun SignInWallExpanded(uiState: SignInWallUiState, onAction: (FullscreenDialog) -> Unit, modifier: Modifier = Modifier) {
  Column(
    modifier
      .fillMaxWidth()
      .background(brand)
      .padding(horizontal = OttTheme.dimensions.leftRightMargin),
    verticalArrangement = Arrangement.Center
  ) {
    MessageContentAndImageRow(uiState.title, uiState.messages, uiState.imageUrl, modifier)
    Spacer(
      Modifier.height(OttTheme.dimensions.spacing3)
    )
    // The spacing2 start padding lines the actions up with the message text, which the row
    // insets by the same amount.
    SignInWallActionsExpanded(onAction, modifier.padding(start = OttTheme.dimensions.spacing2))
  }
}

@Composable
internal fun MessageContentAndImageRow(title: String, messages: List<SignInMessage>, imageUrl: String, modifier: Modifier = Modifier) {
  // CenterVertically keeps the shorter of the text and the image centred against the taller one.
  Row(verticalAlignment = Alignment.CenterVertically) {
    // weight(1f) on both children gives each one half of the row's width. The spacing2 padding
    // comes after the weight, so it insets the text within its own half and leaves the image's
    // half untouched.
    SignInWallMessageContent(
      title,
      messages,
      modifier
        .weight(1f)
        .padding(horizontal = OttTheme.dimensions.spacing2)
    )
    SignInWallImage(imageUrl, modifier.weight(1f))
  }
}
