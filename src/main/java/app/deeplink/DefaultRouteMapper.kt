/*
 * Maps URL paths to route types for deep links. buildPathMap returns a fixed, ordered table of
 * literal paths and wildcard patterns, with caller-supplied exclusions placed between the fixed
 * routes and the two catch-all patterns for episode and program.
 */
package app.deeplink

import deeplink.BasePathAssociations
import deeplink.UriType as RouteType

/**
 * Mapper to the Routes
 */
class DefaultRouteMapper : BasePathAssociations() {
    override fun buildPathMap(
        exclusions: Array<Pair<String, RouteType>>
    ): Map<String, RouteType> {
        return mapOf(
            "/" to RouteType.HOME,

            "/event-guide/*" to RouteType.EVENT_GUIDE,

            "/home" to RouteType.HOME,
            "/experience/*" to RouteType.HUB,

            "/browse" to RouteType.BROWSE,
            "/live/*" to RouteType.LIVE,
            "/live" to RouteType.LIVE,
            "/live-event/*" to RouteType.LIVE_EVENT,
            "/continue-watching" to RouteType.MY_VIEWS,
            "/my-favourites" to RouteType.MY_FAVORITES,
            "/join-now" to RouteType.CREATE_ACCOUNT,
            "/account" to RouteType.MY_ACCOUNT,
            "/login" to RouteType.MY_ACCOUNT,
            "/signup-url" to RouteType.SIGN_UP,
            "/kids" to RouteType.KIDS,
            "/category/kids" to RouteType.KIDS,
            "/category/*" to RouteType.CATEGORY,
            "/collection/*" to RouteType.COLLECTION,

            "/abonnement/extra" to RouteType.SUBSCRIPTION_OTT,
            "/benefits-premium" to RouteType.SUBSCRIPTION,
            "/user-subscription" to RouteType.SUBSCRIPTION,
            "/premium" to RouteType.SUBSCRIPTION,

            "/login-url" to RouteType.LOGIN,
            "/login-url/*" to RouteType.LOGIN,
            "/search-url" to RouteType.SEARCH,
            "/easter-egg-url" to RouteType.EASTER_EGG,
            "/debug" to RouteType.EASTER_EGG,
            "/settings-url" to RouteType.SETTINGS,

            *exclusions,
            "/*/*" to RouteType.EPISODE,
            "/*" to RouteType.PROGRAM,
        )
    }
}
