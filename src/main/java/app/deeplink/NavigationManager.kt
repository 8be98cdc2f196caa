/*
 * Carries out navigation for the app in two ways. In-app page changes are published as events on
 * navigationModel after an analytics page hit. External URLs, the main screen and sign-in pages
 * are opened by starting activities from whichever activity topActivityService reports as on top.
 * Each of these paths looks up the top activity at call time and logs or quietly stops when there
 * is none. openSignIn first asks the package manager for an app that handles a web URL and pins
 * the intent to it, while openUrl leaves the target open.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.analytics2.ContentMetaSource
import activation.Activatable
import activity.TopActivityService
import app.logging2.Logger
import app.navigation.NavigationActions
import navigation.Navigator
import livedata.SingleLiveEvent
import com.syvetro.fx.analytics.models.ContentMeta
import com.syvetro.fx.core.models.LogLevel
import device.DeviceSupport
import java.io.Serializable
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv
import tv.tou.android.interactors.navigation.models.NavigationModel
import tv.tou.android.interactors.navigation.models.NavigationPageType
import tv.tou.android.interactors.navigation.models.NavigationRequest

/**
 * Implementation of [Navigator]
 *
 */
class NavigationManager(
    private val analyticsService: ContentMetaSource,
    private val androidNotificationService: Activatable,
    private val topActivityService: TopActivityService,
    private val loggerService: Logger,
    private val uriNavigationUseCase: NavigationActions
) : Navigator {

    /**
     * Backing event source, written only by navigateTo and exposed read-only through
     * navigationModel.
     */
    private val navigationEvent =
        SingleLiveEvent<NavigationModel?>()
    override val navigationModel: LiveData<NavigationModel?> =
        navigationEvent

    companion object {
        private val TAG = NavigationManager::class.java.simpleName
    }


    /**
     * Copies each entry using the putExtra overload for the value's runtime type. Parcelable is
     * tested before Serializable, so a value implementing both goes in as Parcelable. A null
     * value, or any type not listed, throws NotImplementedError mid-loop, leaving earlier entries
     * already in the intent.
     */
    private fun putExtras(intent: Intent, data: HashMap<String, Any?>) {
        data.forEach { (key, value) ->
            when (value) {
                is Parcelable -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw NotImplementedError()
            }
        }
    }

    /**
     * Treats the first activity that answers a VIEW intent for a fixed https URL as the browser.
     * Returns null when there is no top activity or no handler.
     */
    private fun findBrowserPackage(): String? {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
        val packageManager = topActivityService.getTopActivity()?.packageManager ?: return null
        val activities = packageManager.queryIntentActivities(
            browserIntent,
            PackageManager.MATCH_ALL
        )
        // Takes the first entry in the order the package manager returns; with several handlers,
        // which one comes first is up to the platform.
        return if (activities.isNotEmpty()) activities?.get(0)?.activityInfo?.packageName else null
    }

    /**
     * Opens url in a VIEW intent from the top activity, pinned to browserPackage when one is
     * given. Failures never propagate: a missing activity, an unresolvable intent or an exception
     * while starting is logged instead.
     */
    private fun openUrlWithPackage(url: String, browserPackage: String?) {
        val activity = topActivityService.getTopActivity()
        activity?.let {
            try {
                val urlIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))

                if (browserPackage != null) {
                    urlIntent.setPackage(browserPackage)
                }

                // Resolving first means an unhandled URL is logged rather than reaching
                // startActivity.
                if (urlIntent.resolveActivity(it.packageManager) == null) {
                    loggerService.log(
                        LogLevel.ERROR,
                        TAG,
                        "Can't resolve activity to open the following URL: $url"
                    )
                    // This returns from the whole method, so the "Activity is null" branch below
                    // is not reached.
                    return
                }

                it.startActivity(urlIntent)
            } catch (e: java.lang.Exception) {
                loggerService.logError(
                    TAG,
                    e
                )
            }
        } ?: loggerService.log(
            LogLevel.ERROR,
            TAG,
            "Activity is null"
        )
    }

    /**
     * Starts navigateToActivity from the top activity, or does nothing if there is none. putExtras
     * runs before startActivity, so an unsupported extra throws before anything starts.
     */
    private fun startActivityWithExtras(
        navigateToActivity: Class<out Activity?>?,
        flags: Int?,
        data: HashMap<String, Any?>,
    ) {
        val activity: Activity? = topActivityService.getTopActivity()
        activity?.let { context ->
            val intent = Intent(context, navigateToActivity)
            putExtras(intent, data)
            // Assigns, rather than adds to, the intent's flags when flags is non-null.
            flags?.let { intent.flags = it }
            context.startActivity(intent)
        }
    }

    /**
     * Builds the analytics title from the page type name, adding " - " and the page title only
     * when that title is non-empty. For example, a type named SEARCH with "News" gives "SEARCH -
     * News", and with "" gives just "SEARCH".
     */
    private fun trackNavigation(type: NavigationPageType, pageTitle: String) {
        var title = type.name
        if (pageTitle.isNotEmpty()) {
            title = "$title - $pageTitle"
        }
        analyticsService.trackPage(ContentMeta(title))
    }

    /**
     * Passes the URL unchanged to navigateToSearch; no parsing or route mapping happens here.
     */
    override fun openDeepLink(url: String) {
        uriNavigationUseCase.navigateToSearch(url)
    }

    override fun openUrl(url: String) {
        openUrlWithPackage(url, null)
    }


    /**
     * Restarts the app at its main screen in a cleared task, passing any deep link under
     * "deepLinkKey". The TV screen is chosen only when a top activity exists and DeviceSupport
     * accepts it. With no top activity, nothing is started and nothing is finished.
     */
    override fun openMainActivity(deepLink: String?) {
        val activity: Activity? = topActivityService.getTopActivity()

        // A null deepLink gives empty extras rather than a null-valued key, which putExtras would
        // reject.
        val data = deepLink?.let { hashMapOf<String, Any?>("deepLinkKey" to deepLink) } ?: HashMap()

        // NEW_TASK with CLEAR_TASK clears the existing task before the main screen starts.
        val flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A leanback device (Android TV, Fire TV) has the TV's main screen.
        val main = if (activity != null && DeviceSupport.isSupportedDevice(activity)) MainActivityTv::class.java else MainActivity::class.java
        startActivityWithExtras(main, flags, data)

        // Finishes the activity captured before the start call, not the newly started main screen.
        activity?.finish()

    }

    /**
     * Opens the URL only in a detected browser package. When none is found, it returns without
     * logging, unlike openUrl's failure paths.
     */
    override fun openSignIn(url: String) {
        val browserPackage = findBrowserPackage()
        if (browserPackage == null) return
        openUrlWithPackage(url, browserPackage)
    }

    override fun navigateTo(
        navigationPageType: NavigationPageType,
        navArgs: Bundle,
        pageTitle: String,
        request: NavigationRequest?
    ) {
        // The page hit is tracked before the event is set, so it is sent whether or not anyone
        // observes navigationModel.
        trackNavigation(navigationPageType, pageTitle)
        navigationEvent.setValue(
            NavigationModel(navigationPageType, navArgs, request)
        )
    }

}
