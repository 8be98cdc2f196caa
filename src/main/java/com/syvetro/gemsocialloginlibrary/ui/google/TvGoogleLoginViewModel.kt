/*
 * Runs a Google device-code sign-in for TV as soon as the view model is created. It asks the
 * repository for a code and publishes it for display. It then polls for an access token until the
 * code's lifetime runs out. The outcome goes out once on loginResult: Success with the token, or
 * Failure with the exception that stopped the flow.
 */
package com.syvetro.gemsocialloginlibrary.ui.google

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syvetro.gemsocialloginlibrary.api.exceptions.AuthPendingException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import app.google.TvGoogleLoginRepository as GoogleTvLoginRepository
import com.syvetro.gemsocialloginlibrary.ui.google.data.GoogleOAuthCode

internal class TvGoogleLoginViewModel(
    private val repository: GoogleTvLoginRepository
) : ViewModel() {

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Replay of one lets a collector that subscribes after the code was emitted still receive it.
     */
    private val mutableOAuthCode = MutableSharedFlow<GoogleOAuthCode>(replay = 1)
    val oauthCode = mutableOAuthCode.asSharedFlow()

    private val mutableLoginResult = MutableSharedFlow<SocialLoginResult>()
    val loginResult = mutableLoginResult.asSharedFlow()

    init {
        viewModelScope.launch {
            try {
                val code = getOAuthCode()
                val token = getToken(code)
                mutableLoginResult.emit(SocialLoginResult.Success(token, SocialProvider.GOOGLE))
            } catch (e: Exception) {
                mutableLoginResult.emit(SocialLoginResult.Failure(e))
            }
        }
    }

    private suspend fun getOAuthCode(): GoogleOAuthCode {
        mutableLoading.value = true
        val code = repository.getOAuthCode()
        mutableOAuthCode.emit(code)
        mutableLoading.value = false
        return code
    }

    private suspend fun getToken(googleOAuthCode: GoogleOAuthCode): String {
        var expiresIn: Long = googleOAuthCode.expiresIn
        // A non-positive interval falls back to 5 seconds, and expiresIn becomes the attempt
        // count. For example, 1800 at interval 5 gives 360 polls, while a lifetime shorter than
        // the interval gives none, so the method throws at once.
        val interval: Long = if (googleOAuthCode.interval > 0 ) googleOAuthCode.interval else 5
        expiresIn /= interval
        for (i in 0 until expiresIn) {
            try {
                // Any exception other than AuthPendingException leaves the loop and reaches the
                // catch in init as a Failure.
                val response = repository.getToken(googleOAuthCode.deviceCode)
                return response.accessToken
            } catch (_: AuthPendingException) { //when the code is OK but the user hasn't completed the authentication process
                if (i < expiresIn - 1)
                    // Waits interval seconds between polls but not after the last attempt, so the
                    // final exception is thrown without an extra wait.
                    delay(1000 * interval)
            }
            continue
        }
        throw Exception("No user response")
    }

    class Factory(private val repository: GoogleTvLoginRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request yields this view model built on the given
            // repository.
            return TvGoogleLoginViewModel(repository) as T
        }
    }

    companion object
}
