/*
 * Queues analytics events and posts each one to a remote analytics API, along with the app-session
 * and media-session requests some events need. trackEvent hands each event to a single actor
 * coroutine, which runs fireEvent on one event at a time. fireEvent refreshes the user id, may
 * start an app session, may start a media session, builds and sends the event request, and clears
 * the user on sign-out. State is shared across events through geo, the media session ids held by
 * mediaSessionManager, and the app-start timestamp in preferences. geo is filled in once, in the
 * background, at construction.
 */
package app.analytics

import android.util.Log

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.AppSessionBody
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GemAppAnalyticsRequest
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GeoData
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.MediaSession
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.MediaSessionBody

import events.AnalyticsEventType
import events.AnalyticsParam
import events.ContentMediaType

import kotlin.reflect.KMutableProperty0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

import plugins.AnalyticsPlugin

import remote.AnalyticsApi as GemAnalyticsApi

import preferences.GemAnalyticsPreferences

class GemAppAnalyticsPlugin(
    private val api: GemAnalyticsApi,
    private val mediaSessionManager: MediaSessionManager,
    private val userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val dataProvider: DeviceInfo,
    private val preferences: GemAnalyticsPreferences,
) : AnalyticsPlugin {

    /**
     * Read once at construction and reused by every request that buildRequest creates.
     */
    private val appName = dataProvider.getAppId()

    /**
     * Stays null until getLocation completes, so any request built before then carries null city,
     * country, region and timezone.
     */
    private var geo: GeoData.Geo? = null

    /**
     * The unbounded capacity means send never waits for buffer space. Because there is only one
     * consumer, fireEvent never runs for two events at once, so session ids and the app-start
     * timestamp are not updated concurrently. This property is declared before the init block, so
     * the actor exists before the init coroutine starts.
     */
    private val eventsChannel: SendChannel<EventWithProperties> = coroutineScope.actor(
        capacity = Int.MAX_VALUE
    ) {
        for (eventWithProps in channel) {
            fireEvent(eventWithProps)
        }
    }

    init {
        // Runs alongside the actor with no ordering between them, so the first events may be
        // processed before geo is set. If getLocation throws, fetchUserId is skipped here, but
        // fireEvent calls it again for each event.
        coroutineScope.launch {
            try {
                // Fetch Location
                getLocation()

                // Fetch GEM user id
                userRepository.fetchUserId()
            } catch (ex: Exception) {
                Log.e("Error fetching location or user ID", ex.message ?: "")
            }
        }
    }

    override fun trackEvent(event: AnalyticsEventType, vararg properties: AnalyticsParam) {
        // The send runs inside a launched coroutine, so trackEvent returns without waiting for the
        // event to be processed.
        coroutineScope.launch {
            eventsChannel.send(EventWithProperties(event, *properties))
        }
    }

    /**
     * Performs all necessary steps to track [event] with [properties]. For example, updating PP's
     * user ID, sending a Media Session start request, etc.
     */
    private suspend fun fireEvent(eventWithProps: EventWithProperties) {
        // An exception in any step ends processing for this event only. For example, if the media
        // session request throws, the event itself is not sent and the sign-out cleanup is
        // skipped, but the actor loop goes on to the next event.
        try {
            val event = eventWithProps.event
            val properties = eventWithProps.eventProperties

            // Fetch PP user id
            userRepository.fetchUserId()

            // The order matters. A media session is started before sendEvent reads the session
            // ids, and the user is cleared only after the sign-out event has been sent with its
            // ids.
            checkForAppStartSession(event)

            checkForMediaSession(event, properties)

            // Prepare and send all events (specific events will be filtered in the function)
            sendEvent(event, userRepository.userId, properties)

            clearUserOnSignOut(event)

            Log.d("GemAppAnalyticsPlugin", "Posted DAL event: ${event.name}")
        } catch (ex: Exception) {
            Log.e("Analytics request error", ex.message ?: "")
        }
    }

    // Start new session if it's been fresh for more than the TTL or for the first start
    private suspend fun checkForAppStartSession(event: AnalyticsEventType) {
        // A missing timestamp becomes 0, so the time difference is huge and the first qualifying
        // event always starts a session. Example: last start at 1,000,000 and now at 1,240,000
        // gives 240,000, which is under 300,000, so only the timestamp is refreshed. Now at
        // 1,360,000 gives 360,000, so a new session is requested.
        if (event.requiresAppStartSession()) {
            val lastAppStartEvent = preferences.appStart.timestamp ?: 0L
            val currentTime = System.currentTimeMillis()
            val timeDifference = currentTime - lastAppStartEvent
            // TTL of 5 minutes
            if (timeDifference >= 300_000L) {
                // Fire new app start session
                if (getAppStartSession()) {
                    // Saved only on success, so after a failed request the next qualifying event
                    // tries again.
                    preferences.appStart.timestamp = currentTime
                }
            } else {
                // We are within the TTL, so restart the TTL
                preferences.appStart.timestamp = currentTime
            }
        }
    }

    private suspend fun checkForMediaSession(
        event: AnalyticsEventType,
        properties: Array<out AnalyticsParam>,
    ) {
        if (mediaSessionManager.requiresMediaSession(event)) {
            val request = buildRequest()
            applyUserIds(request)

            // mediaProps is filled by buildRequest and applyUserIds. Since applyProperties runs
            // after the fixed area, audiovideo and uuid values are set, matching properties
            // override them.
            val eventData = MediaSessionBody(false, true, request).apply {
                mediaProps.content.area = "video"
                mediaProps.content.media.audiovideo = "video"
                mediaProps.device.id.uuid = userRepository.deviceId
                applyProperties(mediaProps, *properties)
            }

            val response = api.sessions.startMediaSession(eventData)
            val session = response.body()?.session
            // Both a successful status and a non-empty session list are needed. Otherwise storeIds
            // is given an empty list, so the ids from an earlier session are not kept.
            if (response.isSuccessful && !session.isNullOrEmpty()) {
                response.body()?.let { storeSessionIds(it) }
            } else {
                Log.e("GemAppAnalyticsPlugin", "Failed to fetch media session")
                mediaSessionManager.storeIds(emptyList())
            }
        }
    }

    private suspend fun clearUserOnSignOut(event: AnalyticsEventType) {
        if (event == AnalyticsEventType.SIGNED_OUT) {
            userRepository.clearSession()
        }
    }

    /**
     * Only the success flag is used; the response body is ignored.
     */
    private suspend fun getAppStartSession(): Boolean {
        val response = api.sessions.startAppSession(AppSessionBody())
        return response.isSuccessful
    }

    /**
     * Enum.valueOf needs an exact, case-sensitive match with a constant name and throws
     * IllegalArgumentException otherwise. That exception becomes a null result plus a debug log.
     */
    private fun <E : Enum<E>> parseEnumOrNull(enumClass: Class<E>, name: String): E? {
        var result: E? = null
        try {
            result = java.lang.Enum.valueOf(enumClass, name)
        } catch (e: IllegalArgumentException) {
            Log.d("SampleAppAnalyticsPlugin", "No corresponding enum for : $name")
        }
        return result
    }

    private suspend fun getLocation() {
        val response = api.geo.fetchLocation()
        // A null body leaves geo null, which buildRequest handles with safe calls.
        geo = response.body()?.geo
    }

    private fun hasMediaChapterProperty(properties: Array<out AnalyticsParam>): Boolean {
        return properties.any {
            // Both the key and the exact string value must match; any other component value
            // returns false.
            it.type == AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT && it.value == "mediaChapter"
        }
    }

    /**
     * Creates and fires a single request for [event] with [properties].
     */
    private suspend fun sendEvent(
        event: AnalyticsEventType,
        uid: String,
        properties: Array<out AnalyticsParam>,
    ) {
        // The other fireEvent steps, such as the app-start check and the sign-out check, still run
        // for this event; only the event request is skipped.
        if (event == AnalyticsEventType.SESSION_START) {
            return
        }

        // Build request
        val request = buildRequest()

        // Event name, starting point for additional data
        val eventType = parseEnumOrNull(UserEvent::class.java, event.name)
        // If UserEvent has no constant with the same name, event is left null and the request is
        // still sent.
        request.event = eventType?.getApiValue()

        // Add required event data not in-built into PP
        if (event == AnalyticsEventType.LOADED) {
            request.content.area = "video"
            request.content.cms = "ott-cms"
            request.device.id.uuid = userRepository.deviceId
        }
        if (event == AnalyticsEventType.STREAMED || event == AnalyticsEventType.WATCHED) {
            request.content.area = "video"
            request.content.cms = "ott-cms"
            request.content.media.audiovideo = "video"
        }
        if (event == AnalyticsEventType.STARTED && hasMediaChapterProperty(properties)) {
            request.content.area = "video"
            request.content.media.audiovideo = "video"
        }
        // This runs after checkForMediaSession in fireEvent, so an event that both starts a media
        // session and requires ids carries the newly stored ids.
        if (event.requiresSessionIds()) {
            request.session.ids = mediaSessionManager.currentSessionIds()
            request.device.id.uuid = userRepository.deviceId
        }

        // The same array, eventParams, feeds both applyProperties and applyUserIdentity.
        val eventParams = event.withDefaults(*properties)

        // Apply custom properties
        applyProperties(request, *eventParams)

        // Set user ID's and tiers
        applyUserIdentity(request, event, uid, eventParams)

        // Apply event specific flags
        mediaSessionManager.applyEventFlags(event, request)

        // Send the operation
        api.events.send(request)
    }

    /**
     * Helper method to create a data-populated request.
     */
    private fun buildRequest(): GemAppAnalyticsRequest {
        // The tier set here is only a starting value. A USER_TIER property can replace it later,
        // and applyUserIdentity then branches on the result.
        return GemAppAnalyticsRequest().apply {
            user.tier = dataProvider.getUserTier().apiValue

            app.name = appName
            app.version = dataProvider.getVersionName()
            app.pillar = "watch"

            device.geo.city = geo?.city
            device.geo.country = geo?.country
            device.geo.region = geo?.region
            device.geo.timezone = geo?.timezone
            // The type is always "ip", even when geo is null and the other geo fields are null.
            device.geo.type = "ip"
            device.id.gaid = dataProvider.getAppSetId()
            device.os.name = dataProvider.getPlatform()
            device.os.version = dataProvider.getOsVersion()

            ts = dataProvider.getCurrentTimeMillis()
        }
    }

    /**
     * Sets [field] to [value] when the value has the field's type. A [ContentMediaType] value is
     * mapped to its API value first; any other type is logged as incompatible.
     */
    private inline fun <reified T> setValue(field: KMutableProperty0<T>, value: Any?) {
        // A null value leaves whatever the field already holds, such as a value set by
        // buildRequest.
        if (value == null) return
        when (value) {
            is T -> field.set(value)
            is ContentMediaType -> {
                // A ContentMediaType with no same-named EventValueMapping constant maps to "".
                // That empty string is stored when the field is a String. For a non-String field,
                // no mapped value is set and nothing is logged.
                val mappedValue =
                    parseEnumOrNull(EventValueMapping::class.java, value.name)?.apiValue ?: ""
                if (mappedValue is T) {
                    field.set(mappedValue)
                }
            }
            else -> Log.e("GemAppAnalyticsPlugin: ", "Incompatible property type: $value for field $field")
        }
    }

    /**
     * Iterates over [properties] and sets the matching fields for the given type of property
     * passed. It uses a `when` statement because the type of property defines which field to set
     * from the PP Content Model
     */
    private fun applyProperties(
        request: GemAppAnalyticsRequest,
        vararg properties: AnalyticsParam
    ) {
        // Properties are applied in order, so a later property with the same key overwrites an
        // earlier one. Keys not listed below are ignored.
        for (property in properties) {
            val key = property.type
            val value = property.value

            when (key) {
                AnalyticsParam.Key.CONTENT_ID -> setValue(request.content::id, value)

                AnalyticsParam.Key.CONTENT_TIER -> setValue(request.content::tier, value)

                AnalyticsParam.Key.CONTENT_TITLE -> setValue(request.content::title, value)

                AnalyticsParam.Key.CONTENT_TYPE -> setValue(request.content::type, value)

                AnalyticsParam.Key.USER_TIER -> setValue(request.user::tier, value)

                AnalyticsParam.Key.CONTENT_SUBSECTION_1 -> setValue(request.content::subsection1, value)

                AnalyticsParam.Key.CONTENT_SUBSECTION_2 -> setValue(request.content::subsection2, value)

                AnalyticsParam.Key.CONTENT_SUBSECTION_3 -> setValue(request.content::subsection3, value)

                AnalyticsParam.Key.CONTENT_SUBSECTION_4 -> setValue(request.content::subsection4, value)

                AnalyticsParam.Key.CONTENT_GENRE -> setValue(request.content::genre, value)

                AnalyticsParam.Key.CONTENT_SEASON -> setValue(request.content::season, value)

                AnalyticsParam.Key.CONTENT_AREA -> setValue(request.content::area, value)

                AnalyticsParam.Key.CONTENT_MEDIA_GENRE -> setValue(request.content.media::genre, value)

                AnalyticsParam.Key.CONTENT_MEDIA_SHOW -> setValue(request.content.media::show, value)

                AnalyticsParam.Key.CONTENT_MEDIA_SPORT -> setValue(request.content.media::sport, value)

                AnalyticsParam.Key.CONTENT_MEDIA_TYPE -> setValue(request.content.media::type, value)

                AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT -> setValue(request.content.media::component, value)

                AnalyticsParam.Key.CONTENT_MEDIA_STREAMTYPE -> setValue(request.content.media::streamtype, value)

                AnalyticsParam.Key.CONTENT_MEDIA_DURATION -> setValue(request.content.media::duration, value)

                AnalyticsParam.Key.CONTENT_MEDIA_EPISODE -> setValue(request.content.media::episode, value)

                AnalyticsParam.Key.CONTENT_MEDIA_SEASON -> setValue(request.content.media::season, value)

                AnalyticsParam.Key.CONTENT_MEDIA_TOTAL_CHAPTERS -> setValue(request.content.media::totalChapters, value)

                AnalyticsParam.Key.CONTENT_MEDIA_REGION -> setValue(request.content.media::region, value)

                AnalyticsParam.Key.CONTENT_MEDIA_LIVE_KEYWORDS -> setValue(request.content.keywords::tag, value)

                AnalyticsParam.Key.FEATURE_NAME -> setValue(request.feature::name, value)

                AnalyticsParam.Key.FEATURE_POSITION -> setValue(request.feature::position, value)

                AnalyticsParam.Key.PLAYER_PLAYHEAD -> setValue(request.player::playhead, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_NAME -> setValue(request.player.mediaAdBreak::name, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_POD_INDEX -> setValue(request.player.mediaAdBreak::podIndex, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_OFFSET -> setValue(request.player.mediaAdBreak::offset, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_ID -> setValue(request.player.mediaAd::id, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_LENGTH -> setValue(request.player.mediaAd::length, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_NAME -> setValue(request.player.mediaAd::name, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_PLAYER_NAME -> setValue(request.player.mediaAd::playerName, value)

                AnalyticsParam.Key.PLAYER_MEDIA_AD_POD_POSITION -> setValue(request.player.mediaAd::podPosition, value)

                AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_LENGTH -> setValue(request.player.mediaChapter::length, value)

                AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_POSITION -> setValue(request.player.mediaChapter::position, value)

                AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_OFFSET -> setValue(request.player.mediaChapter::offset, value)

                else -> {}
            }
        }
    }

    /**
     * Handles the storage of session ids for the new started session.
     */
    private fun storeSessionIds(session: MediaSession) {
        // Passes the session list from the response body to mediaSessionManager, where sendEvent
        // later reads it through currentSessionIds.
        mediaSessionManager.storeIds(session.session)
    }

    /**
     * Sets the account user id, or else the device user id, if one is available.
     */
    private fun applyUserIds(request: GemAppAnalyticsRequest) {
        // An account id takes precedence, and only one of the two id fields is set. If both ids
        // are empty, neither field is set.
        if (userRepository.accountId.isNotEmpty()) {
            request.user.id.cbcplus = userRepository.accountId
        } else if (userRepository.deviceId.isNotEmpty()) {
            request.user.id.cbc = userRepository.deviceId
        }
    }

    /**
     * Sets the user id's and user tier for user based events. If the tier is free, then only the
     * device user id will be set and the account ids will be removed.
     */
    private fun applyUserIdentity(
        request: GemAppAnalyticsRequest,
        event: AnalyticsEventType,
        uid: String,
        properties: Array<out AnalyticsParam>,
    ) {

        // The account id and tier are read before userRepository.clear(), so the sign-out event
        // still carries the values from before clearing. The tier comes from the repository, not
        // from the request.
        if (event == AnalyticsEventType.SIGNED_OUT) {
            request.user.id.cbc = null
            request.user.id.cbcplus = userRepository.accountId
            request.user.id.lr = uid
            request.user.tier = userRepository.tier.apiValue
            userRepository.clear()
        } else {
            // The tier here has already passed through applyProperties, so a USER_TIER property
            // equal to "free" selects this branch even if dataProvider reported another tier.
            if (request.user.tier == UserTier.FREE.apiValue) {
                request.user.id.cbc = userRepository.deviceId
                request.user.id.cbcplus = null
                request.user.id.lr = null
            } else {
                request.user.id.cbc = null
                request.user.id.cbcplus = userRepository.accountId
                request.user.id.lr = uid
            }
        }
    }

    /**
     * Pairs an event with its properties so both can travel through the actor channel as one
     * element.
     */
    private class EventWithProperties(
        val event: AnalyticsEventType,
        vararg val eventProperties: AnalyticsParam
    )

    /**
     * Each apiValue is the string written to request.user.tier and compared in applyUserIdentity.
     */
    enum class UserTier(val apiValue: String) {
        FREE("free"),
        AUTHENTICATED("authenticated"),
        PREMIUM("premium")
    }

    companion object
}
