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
import app.renvitec.RenviTecUiState
import app.renvitec.components.RenviTecActions
import app.renvitec.components.RenviTecMessageContentCompact
import app.renvitec.ui.imageUrl
import app.renvitec.ui.title
import app.theme.OttTheme

@Composable
internal fun RenviTecCompact(uiState: RenviTecUiState, onAction: (FullscreenDialog) -> Unit, modifier: Modifier = Modifier) {
  // Compact width stacks the image, message and actions in one column, centred vertically.
  Column(
    modifier
      .fillMaxWidth()
      .background(OttTheme.colors.background)
      .padding(horizontal = OttTheme.dimensions.horizontalPadding),
    verticalArrangement = Arrangement.Center
  ) {
    RenviTecImage(uiState.imageUrl, modifier)
    Spacer(
      Modifier.height(OttTheme.dimensions.verticalSpacing)
    )
    // contentPadding is added inside the column's horizontalPadding, so the text sits further in
    // than the image and the actions.
    RenviTecMessageContentCompact(uiState.title, uiState.messages, modifier.padding(horizontal = OttTheme.dimensions.contentPadding))
    Spacer(
      Modifier.height(OttTheme.dimensions.verticalSpacing)
    )
    RenviTecActions(onAction, modifier)
  }
}
