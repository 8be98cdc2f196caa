package login

import app.account.auth.AuthenticationService

/** The signed-in user's token that the other version adds to its ad requests; null when signed out. */
class LoginRadiusUtil(private val authenticationService: AuthenticationService) {

    fun getToken(): String? = authenticationService.getAccessToken()

    /** The id of the video that the player screen shows; null until one is opened. */
    var mediaId: String? = null
}
