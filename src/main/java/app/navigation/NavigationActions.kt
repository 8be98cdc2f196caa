package app.navigation

import android.os.Bundle

/**
 * Navigation entry points. The defaults let callers leave out flags, so navigateToLogin() keeps
 * the back stack and hides sign-up.
 */
interface NavigationActions {
    fun navigateBack()

    fun navigateToSearch(query: String)

    fun navigateToLogin(
        clearBackStack: Boolean = false,
        showSignUp: Boolean = false,
    )

    /**
     * Unlike the other flows, isSignUp defaults to true.
     */
    fun navigateToSocialLogin(
        isSignUp: Boolean = true,
        clearStack: Boolean = false,
        provider: String? = null,
    )

    fun navigateToCreateAccount(
        clearBackStack: Boolean = false,
        showBottomBar: Boolean = false,
    )

    fun navigateToHelp(message: String)

    fun navigateToProfile(message: String)

    /**
     * showBottomBar has no default, so callers must pass it, even as null.
     */
    fun navigateToWebView(
        url: String,
        showBottomBar: Boolean?,
    )

    fun navigateToHome()

    fun navigateToHomeTab()

    fun navigateToDetails(message: String)

    fun navigateToWebPage(message: String)

    fun navigateToProgram(message: String)

    fun navigateToWatchlist()

    fun navigateToMenu()

    fun navigateToSubscription(message: String)

    fun navigateToSubscriptionChangeEmailAddress(
        email: String? = null,
        showBottomBar: Boolean = false,
    )

    fun navigateToSubscriptionAccountConfirmation(
        email: String? = null,
        showBottomBar: Boolean = false,
        fromSubscription: Boolean = false,
    )

    fun navigateToWithArguments(args: Bundle)

    /** Opens the screen that a TV page's arguments name under "destination" (a player's arguments open the TV player). */
    fun navigate(args: Bundle?)

    /** Opens the screen of an app link's path (as navigateToSearch does for a link). */
    fun navigate(uri: String) = navigateToSearch(uri)
}
