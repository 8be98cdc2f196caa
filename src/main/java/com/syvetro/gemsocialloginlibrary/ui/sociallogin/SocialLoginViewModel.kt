package com.syvetro.gemsocialloginlibrary.ui.sociallogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import login.SocialLoginRepository

internal class SocialLoginViewModel(
    private val repository: SocialLoginRepository
) : ViewModel() {

    /**
     * Replays the latest value, so a collector that starts after an emission still receives it.
     */
    private val mutableResults = MutableSharedFlow<SocialLoginResult>(replay = 1)

    /**
     * Flow of [SocialLoginResult] values, one for each token exchange attempt.
     */
    val results: SharedFlow<SocialLoginResult> = mutableResults.asSharedFlow()

    /**
     * Exchange a Facebook token for an LR JWT token.
     */
    fun exchangeFacebookTokenForLrJwt(facebookToken: String) {
        // Launched in viewModelScope so the exchange outlives activity recreation. Any exception
        // becomes a Failure instead of propagating.
        viewModelScope.launch {
            try {
                val token = repository.exchangeFacebookTokenForLrJwt(facebookToken)
                mutableResults.emit(SocialLoginResult.Success(token, SocialProvider.FACEBOOK))
            } catch (exception: Exception) {
                mutableResults.emit(SocialLoginResult.Failure(exception))
            }
        }
    }

    /**
     * Exchange a Google token for an LR JWT token.
     */
    fun exchangeGoogleTokenForLrJwt(googleToken: String) {
        viewModelScope.launch {
            try {
                val token = repository.exchangeGoogleTokenForLrJwt(googleToken)
                mutableResults.emit(SocialLoginResult.Success(token, SocialProvider.GOOGLE))
            } catch (exception: Exception) {
                mutableResults.emit(SocialLoginResult.Failure(exception))
            }
        }
    }

    /**
     * Exchange an LR access token obtained through the Apple login for an LR JWT token.
     */
    fun exchangeLrAccessTokenForLrJwt(lrAccessToken: String) {
        // The Apple flow yields an LR access token, and the success is tagged APPLE.
        viewModelScope.launch {
            try {
                val token = repository.exchangeLrAccessTokenForLrJwt(lrAccessToken)
                mutableResults.emit(SocialLoginResult.Success(token, SocialProvider.APPLE))
            } catch (exception: Exception) {
                mutableResults.emit(SocialLoginResult.Failure(exception))
            }
        }
    }

    /**
     * Creates the view model with the given repository.
     */
    class Factory(
        private val repository: SocialLoginRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds SocialLoginViewModel, so this factory is valid
            // only for that class; the cast is unchecked.
            return SocialLoginViewModel(repository) as T
        }
    }
}
