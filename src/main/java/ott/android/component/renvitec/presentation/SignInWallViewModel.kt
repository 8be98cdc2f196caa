package ott.android.component.renvitec.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthSession
import javax.inject.Provider
import app.feed.Tier
import app.settings.AppSettings
import settings2.PlatformCapabilities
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
class SignInWallViewModel(
  private val preferences: AppSettings,
  private val ottAuthenticationService: Provider<AuthSession>,
  private val getSignInWallData: PlatformCapabilities,
) : ViewModel() {

  /**
   * Resolved once when the ViewModel is created; later tier changes show up as a DismissDialog
   * effect, not as a new state.
   */
  private val mutableUiState = MutableStateFlow(getSignInWallData.resolve())
  val uiState = mutableUiState.asStateFlow()

  /**
   * Each effect goes to a single collector of uiEffects and is never replayed, so a dialog is not
   * shown twice after re-collection.
   */
  private val uiEffectChannel = Channel<SignInWallUiEffect>()
  val uiEffects = uiEffectChannel.receiveAsFlow()

  init {
    collectUserTierChange()
  }

  private fun collectUserTierChange() {
    // Eagerly starts collecting at once in viewModelScope, so every tier emission sends
    // DismissDialog until the ViewModel is cleared.
    ottAuthenticationService
      .get()
      .observeAuthSessionTiers()
      .onEach { sendUiEffect(SignInWallUiEffect.DismissDialog) }
      .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
  }

  private fun sendUiEffect(effect: SignInWallUiEffect) {
    // Launched so callers never suspend, because send waits until uiEffects is collected.
    viewModelScope.launch {
      uiEffectChannel.send(effect)
    }
  }

  fun onUiAction(uiAction: FullscreenDialog) {
    val effect = when (uiAction) {
      FullscreenDialog.Primary -> SignInWallUiEffect.SignInRequested
      FullscreenDialog.Secondary -> SignInWallUiEffect.CloseDialog
      FullscreenDialog.Tertiary -> SignInWallUiEffect.DisableCancel
    }
    sendUiEffect(effect)
  }

  fun markSignInWallSeen() {
    preferences.hasSignInWallShown.setValue(true)
  }
}
