/*
 * Contract for navigation: opening deep links, URLs, the main activity, sign-in or a page type,
 * plus a LiveData holding the current navigation model, which may be null.
 */
package navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import tv.tou.android.interactors.navigation.models.NavigationModel
import tv.tou.android.interactors.navigation.models.NavigationPageType
import tv.tou.android.interactors.navigation.models.NavigationRequest

interface Navigator {
    fun openDeepLink(deepLink: String)
    fun openUrl(url: String)
    val navigationModel: LiveData<NavigationModel?>
    fun openMainActivity(deepLink: String?=null)
    fun openSignIn(deepLinkRequest: String)
    /**
     * The defaults let callers pass only the page: an empty Bundle, an empty deep link and no
     * request.
     */
    fun navigateTo(
        page: NavigationPageType,
        extra: Bundle=Bundle.EMPTY,
        deepLinkRequest: String = "",
        request: NavigationRequest? = null
    )
}
