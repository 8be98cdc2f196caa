package com.syvetro.gemsocialloginlibrary.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a social sign-in screen ended: with the provider's [Success.token], a failure, or cancelled
 * by the user. Travels back in the result intent.
 */
sealed class SocialLoginResult : Parcelable {
    @Parcelize
    data class Success(val token: String, val provider: SocialProvider) : SocialLoginResult()

    @Parcelize
    data class Failure(val exception: Throwable) : SocialLoginResult()

    @Parcelize
    object Cancelled : SocialLoginResult()
}
