/*
 * Turns deep-link URLs, argument bundles and NavigationActions calls into navigation events, each
 * delivered to the single NavigationEventListener given at construction. The main path is
 * navigateToSearch. It parses the URL with UrlParser and resolves a link type with one of two
 * UriResolvers, chosen by a substring check on the raw URL. It then hands that type to a private
 * helper, which builds an InternalNavigationModel from a destination id and an argument bundle, or
 * emits a raw URI, external or share event instead. The other overrides reuse these helpers. No
 * state is kept beyond the constructor dependencies, and each call emits at most one event
 * synchronously.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.databinding3.NavDestinations
import app.databinding3.ViewIds
import app.device.replaceFirstSegment
import deeplink.UriType as LinkType
import app.navigation.NavigationActions
import navigation.NavigationEventListener
import app.navigation2.NavDestination as NavTarget
import app.navigation4.DeepLinkParser
import app.tier.ui.OttShowFragmentDirections
import calendar.SolsaRoDirections
import hubpage.HubFragmentDirections
import ott.android.feature.easteregg.EasterEggViewIds
import ott.metadata.UriResolver
import tv.tou.android.interactors.navigation.models.InternalNavigationModel
import tv.tou.android.interactors.navigation.models.NavigationModel
import tv.tou.android.interactors.navigation.models.NavigationPageType
import tv.tou.android.interactors.navigation.models.OttAccountTab
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import url.UrlParser

/**
 * Stateless router: every public and private method ends, if at all, in exactly one
 * navigationEmitter.onNavigationEvent call, so listeners see events in call order.
 */
internal class DeepLinkNavigator(
    private val navigationEmitter: NavigationEventListener,
    private val uriNavigationParser: UrlParser,
    private val uriInterpreter: UriResolver,
    private val gemLegacyUriInterpreter: UriResolver,
    private val context: Context
) : NavigationActions {
    /**
     * HOME links pass shouldReplace = true; the fallback branch of navigateToSearch relies on the
     * default false.
     */
    private fun emitUriNavigation(uri: Uri, shouldReplace: Boolean = false) {
        navigationEmitter.onNavigationEvent(
            NavigationEvent.UriNavigationEvent(
                uri, shouldReplace
            )
        )
    }

    private fun navigateToKids() {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.kids)
        ))
    }

    /**
     * When a URI is given, its path decides the subscription flag and the isForSubscription
     * parameter is ignored; the parameter is read only when uri is null, defaulting to false.
     * requestKey may be null and is still put in the bundle under "request_key".
     */
    private fun navigateToLoginScreen(uri: Uri? = null, isForSubscription: Boolean? = null, requestKey: String? = null) {

        // A login link may carry the subscription flag as its second path segment
        val isForSubscription = if (uri != null) {
            // toBoolean is true only for "true" in any letter case, so "/login/TRUE" gives true
            // while "/login/yes" or "/login" gives false.
            if (uri.pathSegments.size > 1) uri.pathSegments[1]?.toBoolean() else false
        } else {
            isForSubscription ?: false
        }
        val bundle = bundleOf(
            "is_subscription_login" to isForSubscription,
            "request_key" to requestKey
        )
        navigationEmitter.onNavigationEvent(
            NavigationEvent.InternalNavigationEvent(
                InternalNavigationModel(
                    ViewIds.login,
                    bundle
                )
            )
        )
    }

    private fun navigateToSearchScreen() {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.search, null)
        ))
    }

    /**
     * Derives the subscription flag exactly as navigateToLoginScreen does, but always sets
     * "is_sign_up" and never adds a request key; both open the same ViewIds.login destination.
     */
    private fun navigateToSignUp(uri: Uri? = null, isForSubscription: Boolean? = null) {
        val isForSubscription = if (uri != null) {
            if (uri.pathSegments.size > 1) uri.pathSegments[1]?.toBoolean() else false
        } else {
            isForSubscription ?: false
        }

        val bundle = bundleOf(
            "is_subscription_login" to isForSubscription,
            "is_sign_up" to true
        )
        navigationEmitter.onNavigationEvent(
            NavigationEvent.InternalNavigationEvent(
                InternalNavigationModel(
                    ViewIds.login,
                    bundle
                )
            )
        )
    }

    private fun navigateToSettings() {
        navigationEmitter.onNavigationEvent(
            NavigationEvent.InternalNavigationEvent(
                InternalNavigationModel(ViewIds.settings)
            )
        )
    }

    private fun navigateToProgramScreen(uri: Uri) {

        // getActionType yields an index into the path segments. If it returns 1 for "/x/show/ep",
        // programKey is "show" and contentName is "ep". An index past the last segment makes the
        // next line throw IndexOutOfBoundsException, while the episode lookup uses getOrNull and
        // becomes null.
        val actionTypePosition = DeepLinkParser.getActionType(uri)
        val programKey = uri.pathSegments[actionTypePosition]
        val contentName : String? = uri.pathSegments.getOrNull(actionTypePosition + 1)
        val isAutoPlay = DeepLinkParser.isAutoPlay(uri)
        navigationEmitter.onNavigationEvent(
            NavigationEvent.InternalNavigationEvent(
                InternalNavigationModel(
                    ViewIds.program,
                    OttShowFragmentDirections.toOttShow(
                        program = programKey,
                        selectedEpisode = contentName,
                        isAutoPlay = isAutoPlay
                    ).arguments
                )
            )
        )
    }

    /**
     * shouldUseOriginalNavOptions = true is set only here, in navigateToFeatureHome, and wherever
     * a caller of createInternalNavigationEvent asks for it.
     */
    private fun navigateToSubscriptionPlans() {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionPlans, shouldUseOriginalNavOptions = true)
        ))
    }

    /**
     * Passes the whole url string as the argument of the subscriptionAccountConfirmation
     * destination; the URL is not parsed here.
     */
    private fun navigateToTvGuide(url: String) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionAccountConfirmation, NavDestinations.subscriptionAccountConfirmation(url).arguments)
        ))
    }

    /**
     * The url may be null and is forwarded unchanged to subscriptionChangeEmailAddress.
     */
    private fun navigateToTvGuideChannel(url: String?) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionChangeEmailAddress, NavDestinations.subscriptionChangeEmailAddress(url).arguments)
        ))
    }

    /**
     * Reached through navigateToHelp, which passes a request key as url into
     * subscriptionCompleteAccountName.
     */
    private fun navigateToRequestKeyScreen(url: String) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionCompleteAccountName, NavDestinations.subscriptionCompleteAccountName(url).arguments)
        ))
    }

    /**
     * Reached through navigateToProfile, which passes a request key as url into
     * subscriptionConnectedAccount.
     */
    private fun navigateToRequestKeyDialog(url: String) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionConnectedAccount, NavDestinations.subscriptionConnectedAccount(url).arguments)
        ))
    }

    private fun navigateToSubscriptionOtt() {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.subscriptionOtt, null)
        ))
    }

    private fun navigateToFeatureHome() {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(ViewIds.featureHome, shouldUseOriginalNavOptions = true)
        ))
    }

    // Query keys used as filters, in English or French
    private fun Uri.filterQueryKeys(): List<String> {
        // Runs filterQueryValues as an extension on this Uri inside DeepLinkParser's scope; the
        // predicate matches exactly "filter" or "filtre", case-sensitively, so "Filter" is not
        // picked up.
        return DeepLinkParser.run { filterQueryValues(object : (String) -> Boolean {
            override fun invoke(key: String): Boolean {
                return key == "filter" ||
                        key == "filtre"
            }
        }) }
    }

    private fun navigateToLive(url: String) {
        // Re-parses the raw url with Uri.parse rather than UrlParser, so the channel id comes from
        // the platform parser's path.
        val uri = Uri.parse(url)
        // A missing or non-numeric last segment becomes 0, so ".../live/12" gives 12 while
        // ".../live/abc" gives 0.
        val eventChannelId = uri.lastPathSegment?.toIntOrNull()?:0
        val isAutoPlay = DeepLinkParser.isAutoPlay(uri)

        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                ViewIds.live,
                NavDestinations.live(isAutoPlay, eventChannelId).arguments
            )
        ))
    }

    private fun navigateToLiveEvent(url: String) {

        // Forwards the raw url string unchanged into the liveEvent destination arguments.
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                ViewIds.liveEvent,
                NavDestinations.liveEvent(url).arguments
            )
        ))
    }

    private fun resolveLinkType(uri: Uri, isGemLegacyUrl: Boolean): LinkType {
        // Legacy URLs go to gemLegacyUriInterpreter and every other URL goes to uriInterpreter;
        // the two are never combined.
        return if (isGemLegacyUrl) gemLegacyUriInterpreter.resolve(uri) else uriInterpreter.resolve(uri)
    }

    // Legacy GEM links are recognised by the "cbctv" marker
    private fun isCbctvUrl(url: String) = url.contains("cbctv")

    /**
     * Every URL-driven path except navigateToLive parses through this UrlParser.
     */
    private fun parseUrl(url: String): Uri = uriNavigationParser.parseUrl(url)

    /** Whether the program opens [url] itself, i.e. navigateToSearch does not hand it out as an EXTERNAL page. */
    fun opensItself(url: String): Boolean = resolveLinkType(parseUrl(url), isCbctvUrl(url)) != LinkType.EXTERNAL

    /**
     * Copies the destination's id and argument bundle into the model; callers that leave
     * shouldUseOriginalNavOptions unset get false.
     */
    private fun createInternalNavigationEvent(
        navDestination: NavTarget,
        shouldUseOriginalNavOptions: Boolean = false,
    ): NavigationEvent.InternalNavigationEvent {
        return NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                navDestination.destinationId,
                navDestination.arguments,
                shouldUseOriginalNavOptions
            )
        )
    }

    override fun navigateToSearch(url: String) {
        // The legacy check runs on the raw string before parsing, so the marker counts anywhere in
        // it, query included.
        val isGemLegacyUrl = isCbctvUrl(url)
        val uri = parseUrl(url)

        // LIVE, LIVE_EVENT, EXTERNAL and CATEGORY/COLLECTION receive the raw url, while the others
        // receive the parsed uri. Any type not listed falls to a plain URI event with
        // shouldReplace false.
        when (resolveLinkType(uri, isGemLegacyUrl)) {
            LinkType.HUB -> navigateToHub(uri)
            LinkType.EVENT_GUIDE -> navigateToEventGuide(uri)
            LinkType.HOME -> emitUriNavigation(uri, true)
            LinkType.LIVE -> navigateToLive(url)
            LinkType.LIVE_EVENT -> navigateToLiveEvent(url)
            // EXTERNAL links leave the app as an ExternalNavigationEvent carrying the original
            // string.
            LinkType.EXTERNAL -> navigateToSubscription(url)
            LinkType.SUBSCRIPTION_OTT -> navigateToSubscriptionOtt()
            LinkType.PROGRAM, LinkType.EPISODE -> navigateToProgramScreen(uri)
            LinkType.CREATE_ACCOUNT -> navigateToCreateAccountScreen()
            LinkType.MY_VIEWS -> navigateToAccountTab(OttAccountTab.TAB_MY_VIEWS.position)
            LinkType.MY_FAVORITES -> navigateToAccountTab(OttAccountTab.TAB_MY_FAVORITES.position)
            LinkType.MY_ACCOUNT -> navigateToAccountTab(OttAccountTab.TAB_MY_ACCOUNT.position)
            LinkType.LOGIN -> navigateToLoginScreen(uri)
            LinkType.SIGN_UP -> navigateToSignUp(uri)
            LinkType.SEARCH -> navigateToSearchScreen()
            LinkType.CATEGORY, LinkType.COLLECTION -> navigateToCategory(uri,url)
            LinkType.KIDS -> navigateToKids()
            LinkType.EASTER_EGG -> navigateToEasterEgg()
            LinkType.SETTINGS -> navigateToSettings()
            else -> emitUriNavigation(uri)
        }
    }

    /**
     * The tab index comes from the OttAccountTab entry's position; the destination and its
     * arguments come from NavDestinations.myApp.
     */
    private fun navigateToAccountTab(position: Int) {
        val navDestination = NavDestinations.myApp(position)
        val navEvent = createInternalNavigationEvent(navDestination)
        navigationEmitter.onNavigationEvent(navEvent)
    }

    /**
     * Emits nothing when parseCollectionPath returns null. The pair's first value becomes the type
     * and the second the category key. A null showBottomBar is treated as true, and the app bar is
     * always hidden.
     */
    private fun navigateToCategory(uri: Uri, url: String? = null, showBottomBar: Boolean? = true) {
        DeepLinkParser.parseCollectionPath(uri)?.let { data ->
            val collectionId = data.first
            val collectionName = data.second
            // url is null when called from navigateToWebView, and replaceFirstSegment receives
            // that null as is.
            val secondSegmentUrl = replaceFirstSegment(url, "category")
            // Despite its name, categoryId holds the full argument bundle for ViewIds.category.
            val categoryId = NavDestinations.ottCategory(
                type = collectionId,
                categoryKey = collectionName,
                url = secondSegmentUrl,
                showAppBar = false,
                showBottomBar = showBottomBar ?: true
            ).arguments
            navigationEmitter.onNavigationEvent(
                NavigationEvent.InternalNavigationEvent(
                    InternalNavigationModel(
                        ViewIds.category,
                        categoryId
                    )
                )
            )
        }
    }

    override fun navigateToProgram(url: String) {
        // Hands the raw url to listeners as an OpenLinkNavigationEvent, with null as its second
        // argument; no parsing or link-type resolution happens here.
        navigationEmitter.onNavigationEvent(NavigationEvent.OpenLinkNavigationEvent(url, null))
    }

    /**
     * Unlike navigateToSignUp, this bundle has no subscription flag and no request key.
     */
    private fun navigateToCreateAccountScreen() {
        val bundle = bundleOf(
            "is_sign_up" to true
        )
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                ViewIds.login,
                bundle
            )
        ))
    }

    private fun navigateToEasterEgg() {
        // The easter egg uses its own view id set and takes its arguments from a NavigationModel
        // built for NavigationPageType.EASTER_EGG.
        val navModel = NavigationModel(NavigationPageType.EASTER_EGG)
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(EasterEggViewIds.easterEgg, navModel.navArgs)
        ))
    }

    override fun navigateBack() {
        navigateToEasterEgg()
    }

    /**
     * Emits a SolsaRo event. The key is the last path segment, or "" when the path is empty, and
     * the date is null when the query has no "date". The filters are whatever filterQueryKeys
     * returns, turned into an array.
     */
    private fun navigateToEventGuide(uri: Uri) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                ViewIds.solsaRo,
                SolsaRoDirections.create(
                    key = uri.pathSegments.lastOrNull() ?: "",
                    date = uri.getQueryParameter("date"),
                    filters = uri.filterQueryKeys().toTypedArray()
                ).arguments
            )
        ))
    }

    /**
     * The hub name is the last path segment, or "" for an empty path.
     */
    private fun navigateToHub(uri: Uri) {
        navigationEmitter.onNavigationEvent(NavigationEvent.InternalNavigationEvent(
            InternalNavigationModel(
                ViewIds.hub,
                HubFragmentDirections.toHubPage(
                    name = uri.pathSegments.lastOrNull() ?: ""
                ).arguments
            )
        ))
    }

    override fun navigateToSubscription(url: String) {
        // Only emits an ExternalNavigationEvent with the url; navigateToSearch also routes
        // EXTERNAL links here.
        navigationEmitter.onNavigationEvent(NavigationEvent.ExternalNavigationEvent(url))
    }

    override fun navigateToWebPage(url: String) {
        // Emits a ShareNavigationEvent with the url unchanged.
        navigationEmitter.onNavigationEvent(NavigationEvent.ShareNavigationEvent(url))
    }

    override fun navigateToDetails(url: String) {
        // Treats the url exactly as a LIVE_EVENT deep link from navigateToSearch.
        navigateToLiveEvent(url)
    }

    override fun navigateToHome() {
        navigateToAccountTab(OttAccountTab.TAB_MY_ACCOUNT.position)
    }

    override fun navigateToLogin(
        isSubscriptionLogin: Boolean,
        isSignUp: Boolean
    ) {
        // Passing uri = null makes isSubscriptionLogin the source of the subscription flag, with
        // the login screen's default null request key.
        navigateToLoginScreen(uri = null, isForSubscription = isSubscriptionLogin)
    }

    override fun navigateToHelp(requestKey: String) {
        navigateToRequestKeyScreen(requestKey)
    }

    override fun navigateToSubscriptionAccountConfirmation(
        url: String?,
        isSubscription: Boolean,
        isSignUp: Boolean
    ) {
        // A null url emits nothing.
        url?.let {
            navigateToTvGuide(it)
        }
    }

    override fun navigateToWatchlist() {
        // Opens featureHome with the original nav options kept.
        navigateToFeatureHome()
    }

    override fun navigateToWebView(url: String, showBottomBar: Boolean?) {

        // The URL is parsed for the collection path, but the category destination gets a null url.
        val uri = parseUrl(url)
        navigateToCategory(uri,null, showBottomBar)
    }

    /**
     * "is_sign_up" is the negation of isNotSignUp, so isNotSignUp = false opens the login screen
     * in sign-up mode. The request key is kept even when null.
     */
    override fun navigateToSocialLogin(
        isNotSignUp: Boolean,
        isSubscriptionLogin: Boolean,
        requestKey: String?
    ) {
        navigationEmitter.onNavigationEvent(
            NavigationEvent.InternalNavigationEvent(
                InternalNavigationModel(
                    ViewIds.login,
                    bundleOf(
                        "is_sign_up" to !isNotSignUp,
                        "is_subscription_login" to isSubscriptionLogin,
                        "request_key" to requestKey
                    )
                )
            )
        )
    }


    override fun navigateToSubscriptionChangeEmailAddress(url: String?, isSubscription: Boolean) {
        navigateToTvGuideChannel(url)
    }

    override fun navigateToHomeTab() {
        // Emits the shared DialogSignInNavigationEvent object; nothing is built per call.
        navigationEmitter.onNavigationEvent(NavigationEvent.DialogSignInNavigationEvent)
    }

    override fun navigateToProfile(requestKey: String) {
        navigateToRequestKeyDialog(requestKey)
    }

    override fun navigateToMenu() {
        navigateToSubscriptionPlans()
    }

    override fun navigateToWithArguments(bundle: Bundle) {
        // Launches the activity named by the string, forwarding the caller's bundle unchanged as
        // its navigation bundle.
        navigationEmitter.onNavigationEvent(
            NavigationEvent.FeatureNavigationEvent(
                activityFullQualifiedName = "tv.tou.android.video.VideoFullscreenActivity",
                navigationBundle = bundle,
                destinationId = 100
            )
        )
    }

    override fun navigateToCreateAccount(isNotSignUp: Boolean, isSubscriptionLogin: Boolean) {
        navigateToSignUp(uri = null, isForSubscription = isNotSignUp)
    }

    override fun navigate(args: Bundle?) {
        // A null bundle emits no event.
        val bundle = args ?: return
        navigationEmitter.onNavigationEvent(
            if (bundle.containsKey("vod_playback_context")) {
                NavigationEvent.FeatureNavigationEvent("tv.tou.android.video.VideoActivityTv", bundle, 100)
            } else {
                // Bundle.getInt returns 0 when "destination" is absent, and the same bundle is
                // reused as the destination's arguments.
                NavigationEvent.InternalNavigationEvent(InternalNavigationModel(bundle.getInt("destination"), bundle))
            }
        )
    }

}
