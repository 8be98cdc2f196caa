package app.service

/**
 * The backend calls named in network events; [value] is appended to the HTTP method, so a GET of
 * HOME is logged as "GetHome".
 */
enum class ServiceType(val value: String) {
    ANALYTICS("Analytics"),
    BROWSE_MENU("BrowseMenu"),
    CATCH_UP("CatchUp"),
    CATEGORY("Category"),
    COLLECTION("Collection"),
    EVENT_GUIDE("EventGuide"),
    GEO("Geo"),
    HOME("Home"),
    LIVE("Live"),
    LIVE_AD("LiveAd"),
    LIVE_EVENT("LiveEvent"),
    LIVE_EVENT_AD("LiveEventAd"),
    MY_FAVORITES("MyFavorites"),
    MY_LINEUP("MyLineup"),
    MY_VIEWS("MyViews"),
    PLAYBACK_STATUS("PlaybackStatus"),
    PROFILE_ACCOUNT("ProfileAccount"),
    REMOVE_MY_VIEW("RemoveMyView"),
    SEARCH("Search"),
    SECTION("Section"),
    SEND_EMAIL_CONFIRMATION("SendEmailConfirmation"),
    SHOW("Show"),
    SHOW_AD("ShowAd"),
    SUBSCRIPTION("Subscription"),
    SUBSCRIPTION_IN_APP_BILLING("SubscriptionInAppBilling"),
    UPDATE_PLAYBACK_STATUS("UpdatePlaybackStatus"),
}
