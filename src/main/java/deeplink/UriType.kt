/*
 * The destinations a deep link can resolve to; UriInterpreter encodes each one by its ordinal.
 */
package deeplink

enum class UriType {
    HOME,
    EVENT_GUIDE,
    HUB,
    CATCHUP,
    BROWSE,
    LIVE,
    LIVE_EVENT,
    MY_VIEWS,
    MY_FAVORITES,
    MY_ACCOUNT,
    PROGRAM,
    CATEGORY,
    EPISODE,
    CREATE_ACCOUNT,
    SUBSCRIPTION,
    SUBSCRIPTION_OTT,
    EXTERNAL,
    LOGIN,
    SIGN_UP,
    SEARCH,
    COLLECTION,
    KIDS,
    EASTER_EGG,
    SETTINGS,
}
