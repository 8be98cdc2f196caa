package ott.android.component.renvitec.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationService
import app.feed.Provider
import app.feed.Tier
import app.settings.AppSettings
import app.renvitec.usecase.GetRenviTecUiStateUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View Model for Sign In Wall Screens
 */
class RenviTecViewModel(
  private val preferences: AppSettings,
  private val ottAuthenticationService: Provider<AuthenticationService>,
  private val getRenviTecData: GetRenviTecUiStateUseCase,
) : ViewModel() {

  /**
   * Resolved once when the ViewModel is created; later tier changes show up as a TierChanged
   * effect, not as a new state.
   */
  private val mutableUiState = MutableStateFlow(getRenviTecData.resolve())
  val uiState = mutableUiState.asStateFlow()

  /**
   * Each effect goes to a single collector of uiEffects and is never replayed, so a dialog is not
   * shown twice after re-collection.
   */
  private val uiEffectChannel = Channel<InfoDialog>()
  val uiEffects = uiEffectChannel.receiveAsFlow()

  init {
    collectUserTierChange()
  }

  private fun collectUserTierChange() {
    // Eagerly starts collecting at once in viewModelScope, so every tier emission sends
    // TierChanged until the ViewModel is cleared.
    ottAuthenticationService
      .get()
      .userTierChanges()
      .onEach { sendUiEffect(InfoDialog.TierChanged) }
      .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
  }

  private fun sendUiEffect(effect: InfoDialog) {
    // Launched so callers never suspend, because send waits until uiEffects is collected.
    viewModelScope.launch {
      uiEffectChannel.send(effect)
    }
  }

  fun onUiAction(uiAction: FullscreenDialog) {
    val effect = when (uiAction) {
      FullscreenDialog.Primary -> InfoDialog.Navigate
      FullscreenDialog.Secondary -> InfoDialog.Close
      FullscreenDialog.Tertiary -> InfoDialog.Open
    }
    sendUiEffect(effect)
  }

  fun markRenviTecSeen() {
    preferences.hasRenviTecShown.set(true)
  }
}
