/*
 * Base for screen view models that turns UI state streams into a playback validation result,
 * builds ad request parameters, routes navigation and forwards player calls to an optional sign-in
 * sheet. The lateinit services are assigned from outside after construction and must be set before
 * any method that reads them runs. errorState is the single output of error handling: handleError
 * writes it, and collectErrorState clears it on any state that is not a failure.
 */
package ott.android.component.shared.viewmodels

import app.accessibility.A11yService
import adunits.adUnitPath
import app.ads.AdParameters
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import app.config2.AppInfo
import app.config2.DeviceTypeProvider
import app.feed.Tier
import identity.PpidProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lineup.Navigation
import app.playback3.OttError
import app.playback3.PlaybackValidation
import app.resources.ResourceProvider
import app.signin2.SignInSheet
import state.UiState
import app.tracking.PageTracking
import tv.tou.android.interactors.ads.models.BannerAdsType
import tv.tou.android.interactors.ads.models.Correlator
import tv.tou.android.video.core.exception.LiveBroadcastException
import tv.tou.android.video.core.exception.ShowException
import app.navigation.NavigationActions

abstract class OttBaseViewModel : ViewModel() {
    /**
     * Assigning a sheet hands it the current pageTracking, so pageTracking must be set first or
     * the lateinit read throws. Assigning null skips that call.
     */
    var player: SignInSheet? = null
        set(value) {
            field = value
            value?.setPageTracking(pageTracking)
        }

    var isLoading = false
        set
    val errorState = MutableStateFlow<PlaybackValidation?>(null)

    protected lateinit var ppid: PpidProvider

    lateinit var resourceService: ResourceProvider
    protected lateinit var deviceConfigurationService: DeviceTypeProvider
    lateinit var uriNavigationUseCase: NavigationActions
    lateinit var buildConfigurationService: AppInfo
    lateinit var authProvider: AuthProvider
    lateinit var a11yService: A11yService
    open lateinit var pageTracking: PageTracking

    fun navigateToLogin(cancelable: Boolean = false) {
        player?.setCancelable(cancelable)
    }

    private fun clearErrorState() {
        errorState.update { null }
    }

    protected open fun collectErrorState(state: StateFlow<UiState<*>>) {
        // Collection starts at once in viewModelScope and ends when the view model is cleared.
        // Only the side effects inside onEach matter, and the returned StateFlow is not kept.
        state
            .onEach { uiState ->
                if (uiState is UiState.Failure) {
                    handleError(OttError(uiState.exception, uiState.errorCode))
                } else {
                    clearErrorState()
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Tier.STANDARD)
    }

    protected suspend fun getAdParams(
        bannerAdsType: BannerAdsType,
        subSection: String? = null,
        correlator: Correlator,
    ): AdParameters {
        // When isLoggedIn is true, the section-specific unit is used if adUnitPath(subSection)
        // returns one, otherwise the type's general unit. In every other case a fixed unit path is
        // used.
        val unit = if (buildConfigurationService.isLoggedIn) {
            if (subSection == null) {
                bannerAdsType.adUnitPath()
            } else {
                bannerAdsType.adUnitPath(subSection) ?: bannerAdsType.adUnitPath()
            }
        } else {
            "/NETWORK_CODE/example/banner"
        }
        // A missing ppid is sent as an empty string, and the correlator is sent in its string
        // form.
        return AdParameters(
            ppid = ppid.getPpid() ?: "",
            correlator = correlator.toString(),
            contentUrl = unit
        )
    }

    fun handleError(error: OttError) {
        // Only a NetworkingException with code 404 becomes Skipped, and only live broadcast or
        // show exceptions carry the throwable as an error. Every other throwable maps to Ok,
        // including network codes such as 500.
        val validation = when (val e = error.errorThrowable) {
            is NetworkingException -> if (e.errorCode == 404) {
                PlaybackValidation.PlaybackValidationSkipped
            } else {
                PlaybackValidation.PlaybackValidationOk
            }
            is LiveBroadcastException -> PlaybackValidation.PlaybackValidationError(e)
            is ShowException -> PlaybackValidation.PlaybackValidationError(e)
            else -> PlaybackValidation.PlaybackValidationOk
        }
        errorState.update { validation }
    }

    fun navigateToUri(uri: String?) {
        uri?.let { uriNavigationUseCase.navigateToSearch(it) }
    }

    fun navigateToDeepLink(deepLink: String?) {
        deepLink?.let { uriNavigationUseCase.navigateToSubscription(it) }
    }

    /**
     * isLoading is cleared on Success or Failure and left unchanged for any other state.
     */
    fun observeUiState(state: StateFlow<UiState<*>>) {
        viewModelScope.launch {
            state.collect { uiState ->
                when (uiState) {
                    is UiState.Success -> isLoading = false
                    is UiState.Failure -> isLoading = false
                    else -> {}
                }
            }
        }
    }

    fun navigate(navigation: Navigation) {
        // External links go to navigateToDeepLink and internal ones to navigateToUri, and a null
        // url does nothing on either path.
        if (navigation.isNavigateToExternal) {
            navigateToDeepLink(navigation.url)
        } else {
            navigateToUri(navigation.url)
        }
    }

    /**
     * This and the player methods below forward to the sheet only when one is set. Otherwise they
     * do nothing.
     */
    open fun startPlayer() {
        player?.onLoginSuccess(viewModelScope)
    }


    open fun stopPlayer() {
        player?.onRegistrationSuccess(viewModelScope)
    }

    open fun pausePlayer() {
        player?.reset()
    }

    open fun resumePlayer() {
        player?.close()
    }

    override fun onCleared() {
        super.onCleared()
        player = null
    }

}
