package tv.tou.android.interactors.navigation.models.contract

import android.net.Uri
import android.os.Bundle
import tv.tou.android.interactors.navigation.models.InternalNavigationModel

/**
 * A navigation request sent to the host activity, which handles each kind its own way.
 */
sealed class NavigationEvent {
    /** A destination of the host's navigation graph. */
    data class InternalNavigationEvent(val model: InternalNavigationModel) : NavigationEvent()

    /** An activity of this app, started by class. */
    data class ActivityNavigationEvent(val cls: Class<*>, val extras: Bundle) : NavigationEvent()

    /** An activity of this app, started by class name; destinationId is the request code, if any. */
    data class FeatureNavigationEvent(
        val activityFullQualifiedName: String,
        val navigationBundle: Bundle,
        val destinationId: Int? = null,
    ) : NavigationEvent()

    /** A URL opened outside the app. */
    data class ExternalNavigationEvent(val url: String) : NavigationEvent()

    /** A URL shared with another app. */
    data class ShareNavigationEvent(val url: String) : NavigationEvent()

    /** A link of the app's own site, opened in the app where it can be. */
    data class OpenLinkNavigationEvent(val url: String, val args: Bundle?) : NavigationEvent()

    /** A deep link resolved by the host; shouldReplace replaces the current screen. */
    data class UriNavigationEvent(val uri: Uri, val shouldReplace: Boolean = false) : NavigationEvent()

    /** The sign-in dialog. */
    object DialogSignInNavigationEvent : NavigationEvent()
}
