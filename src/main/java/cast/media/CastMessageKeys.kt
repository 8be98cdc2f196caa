package cast.media

/**
 * The custom cast channels (namespaces) the app sends messages on, and the keys of those
 * messages: the analytics channel tells the receiver the viewer's analytics ids, the user-info
 * channel who is casting.
 */
object CastMessageKeys {
    const val ANALYTICS_CHANNEL = "urn:x-cast:tv.tou.android.analytics"
    const val USER_INFO_CHANNEL = "urn:x-cast:tv.tou.android.userinfo"

    const val APP_KEY = "appKey"
    const val VISITOR_ID_KEY = "visitorId"
    const val USER_ID_KEY = "userId"
    const val PROFILE_ID_KEY = "profileId"
    const val PROFILE_NAME_KEY = "profileName"
    const val PPID_KEY = "ppid"
}
