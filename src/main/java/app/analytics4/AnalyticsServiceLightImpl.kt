/*
 * Routes string-named analytics events to two sinks: adobeDataInsertionService gets event and page
 * records enriched with app, device, geo and user context, and galritraService gets compact maps
 * whose "act" value encodes the action. logEvent(String, Bundle) sends each supported name to a
 * coroutine launched in this object's own scope, so the call returns at once and the sending runs
 * on the injected dispatcher. The user session is read lazily and cached in cachedUserSession
 * until a failed login clears it. Galritra sends go out only when an advertising or visitor id can
 * be obtained. Unknown event names are only logged at debug level.
 */
package app.analytics4

import advertising.AdvertisingIdProvider
import adobe.AdobeDataInsertionService
import analytics.events.AnalyticsLogger
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData as GeoInfo
import analyticsutils.SessionUtils
import android.content.Context
import android.os.Bundle
import android.util.Log
import dagger.Lazy as Provider
import app.device.PlatformDetector
import app.logging2.Logger
import app.galritra.tracking.GalritraService
import auth.AuthenticationStateService
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.core.models.LogLevel
import events.AnalyticsEventType
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import mappers.DisplayMapper
import mappers.ForceFormatMapper
import analytics2.MediaAnalyticRepository as MediaAnalyticsRepository
import mediaanalytics.MediaAnalyticsHelper
import session.AppSession as SessionProfile
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData.Provider as AnalyticsGeoService
import services.AppConfigurationService
import services.DeviceConfigurationService
import user.GetUserUseCase
import viewutils.uniqueId

/**
 * Analytics logger sending events to Adobe and Galritra.
 */
internal class AnalyticsServiceLightImpl(
    private val context: Context,
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
    private val appConfigurationService: AppConfigurationService,
    private val deviceConfigurationService: DeviceConfigurationService,
    private val mediaAnalyticsRepository: Provider<MediaAnalyticsRepository>,
    private val getUser: Provider<GetUserUseCase>,
    private val analyticsGeoService: Provider<AnalyticsGeoService>,
    private val adobeDataInsertionService: AdobeDataInsertionService,
    private val authenticationStateService: AuthenticationStateService,
    private val galritraService: GalritraService,
    private val advertisingIdService: AdvertisingIdProvider
) : AnalyticsLogger,
    CoroutineScope {

    /**
     * Filled on the first call to getUserSession and reset only by clearUserSession on the logout
     * path; a null result from the use case leaves it null, so the next read tries again.
     */
    private var cachedUserSession: SessionProfile? = null
    /**
     * A SupervisorJob means a failing event coroutine cancels neither its siblings nor the scope;
     * the failure goes to exceptionHandler instead.
     */
    private val job = SupervisorJob()
    /**
     * Catches uncaught throwables from the launched event coroutines and only logs them, so a
     * failed send is dropped and not retried.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Analytics event failed", throwable)
    }
    /**
     * Generated once per instance and used as the listener key both when registering for the
     * authentication state and when removing that listener.
     */
    private val sessionId: String = uniqueId()

    /**
     * Built again on each access, but always from the same dispatcher, job and handler, so every
     * launch from logEvent shares one parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job + exceptionHandler

    /**
     * User data reaches the sinks through getUserSession instead of through these properties.
     */
    override fun setUserProperties(userProperties: Map<String, String>) {
        // no-op
    }

    /**
     * Each branch launches its own coroutine, so events are not ordered against each other;
     * "login" waits 5 s before sending, so a "contentStart" logged just after it may be sent
     * first. The LOADED branch matches the enum constant's name string.
     */
    override fun logEvent(event: String, bundle: Bundle) {
        when (event) {
            "appLaunch" -> launch {
                // Waits at most 5 seconds for the authentication state before refreshing the session
                withTimeoutOrNull(5000) {
                    // Turns the callback API into a suspension; the resumed value is discarded, so
                    // this block only waits until the callback fires or the 5 s timeout passes,
                    // whichever comes first. The isActive check keeps a late callback from
                    // resuming a finished continuation.
                    suspendCancellableCoroutine<Serializable?> { cont ->
                        authenticationStateService.getAuthenticationState(uniqueId = sessionId) {
                            if (cont.isActive) cont.resume(it) else Log.e(
                                TAG,
                                "Job has already done"
                            )
                        }
                        cont.invokeOnCancellation { if (cont.isActive) cont.resume(it) else Log.e(
                            TAG,
                            "Job has already done"
                        ) }
                    }
                }
                // Runs after either outcome, timeout included, so the listener registered under
                // sessionId does not stay attached; onAppLaunched then goes ahead even if no state
                // arrived.
                authenticationStateService.removeAuthenticationStateListener(uniqueId = sessionId)
                onAppLaunched()
            }
            "login" -> launch {
                // A missing "success" key defaults to false and is handled as a logout.
                val isLoginSuccess = bundle.getBoolean("success", false)
                if (isLoginSuccess) {
                    onUserLogin()
                } else {
                    onUserLogout()
                }
            }
            "contentStart" -> launch {
                onMediaContentStart(bundle)
            }
            AnalyticsEventType.LOADED.name -> launch {
                // Page loads go through insertPage instead of insertEvent, with the bundle
                // contents as the page data.
                logPageEvent(pageData = bundleToMap(bundle))
            }
            else -> logger.log(
                LogLevel.DEBUG,
                TAG,
                "Unsupported event `$event` - skipping"
            )
        }
    }

    /**
     * Retrieves the advertising id, or the Galritra visitor id on Fire TV or on failure
     */
    private suspend fun advertiserId(): String? {
        // Any exception while reading the advertising id falls back to the Galritra visitor id. That
        // id can still be null.
        return try {
            // isFireTv is an extension on Context that `with(PlatformDetector)` brings into scope.
            if (with(PlatformDetector) { context.isFireTv() }) {
                galritraService.getVisitorId()
            } else {
                advertisingIdService.getAdvertisingId()
            }
        } catch (ex: Exception) {
            Log.w(TAG, "Retrieving default android hash provided by Galritra", ex)
            // This fallback call is outside the try, so an exception from getVisitorId itself
            // propagates to the caller and ends at exceptionHandler.
            galritraService.getVisitorId()
        }
    }

    /**
     * Used as "contextData.app.name"; only two values are possible, chosen by the same isFireTv
     * check that advertiserId uses.
     */
    private fun getPlatformName(): String {
        return if (with(PlatformDetector) { context.isFireTv() }) {
            "toutv_settopbox_amazonfire"
        } else {
            "toutv_settopbox_androidtv"
        }
    }

    /**
     * Every Galritra map starts from this single "ua" entry, and each caller then adds one "act"
     * entry.
     */
    private fun createBaseEventMap(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("ua", getIdentifierType())
        }
    }

    private suspend fun fireGalritraAppLaunched() {
        // Returning early skips the send entirely; nothing is queued for later.
        if (isAppTrackingDeactivated()) return
        val eventMap = createBaseEventMap().apply {
            put("act", "Ac=AppLaunch")
        }
        galritraService.sendData(eventMap)
    }

    private suspend fun fireGalritraMediaFsa() {
        if (isAppTrackingDeactivated()) return
        val eventMap = createBaseEventMap().apply {
            // A null fsa becomes an empty string, giving "FSA=" with no value. Geo data is fetched
            // here again, apart from getGeoAnalytics.
            put("act", "FSA=${fetchGeoInfo().fsa.orEmpty()}")
        }
        galritraService.sendData(eventMap)
    }

    private suspend fun fireGalritraMediaStream(mediaAnalyticsData: Map<String, String>) {
        if (isAppTrackingDeactivated()) return
        // On duplicate keys the right-hand map wins, so app context values override any same-named
        // media entries; the DEVICE field below is read from this merge.
        val data = mediaAnalyticsData + appContextData()
        // Builds pipe-separated KEY=value fields in a fixed order; missing keys yield empty
        // values, e.g. with no season or episode the text contains "|SEA=|EP=|".
        val act = StringBuilder().apply {
            append("ac=STREAM")
            append("|CH=")
            append(data["distribution.channels.ott.principal"].orEmpty())
            append("|SUBP=")
            append(data["show.subjects.principal"].orEmpty())
            append("|GENP=")
            append(data["show.genres.principal"].orEmpty())
            append("|CE=")
            append(data["show.codeName"].orEmpty())
            append("|FOR=")
            append(data["show.format"].orEmpty())
            append("|SEA=")
            append(data["content.season"].orEmpty())
            append("|EP=")
            append(data["content.episode"].orEmpty())
            // One session value feeds CONN, FORF and DIS; a null session gives CONN=logout and is
            // passed as null into SessionUtils.
            val userSession = getUserSession()
            if (userSession == null) {
                append("|CONN=")
                append("logout")
            } else {
                append("|CONN=")
                append("login")
            }
            append("|FORF=")
            append(ForceFormatMapper.map(SessionUtils.getForceFormat(userSession)))
            append("|DIS=")
            append(DisplayMapper.map(SessionUtils.getDisplay(userSession)))
            append("|AUD=")
            append(data["show.audience.principal"].orEmpty())
            append("|DEVICE=")
            append(data["contextData.a.DeviceName"].orEmpty())
        }
        val eventMap = createBaseEventMap().apply {
            put("act", act.toString())
        }
        galritraService.sendData(eventMap)
    }

    private suspend fun fireGalritraUserLogin() {
        if (isAppTrackingDeactivated()) return
        val eventMap = createBaseEventMap().apply {
            put("act", "Ac=Sign-in")
        }
        galritraService.sendData(eventMap)
    }

    /**
     * Reached only after a failed login, and after the session cache has been cleared.
     */
    private suspend fun fireGalritraUserLogout() {
        if (isAppTrackingDeactivated()) return
        val eventMap = createBaseEventMap().apply {
            put("act", "Ac=Sign-out")
        }
        galritraService.sendData(eventMap)
    }

    /**
     * AppId joins id, version and build, e.g. appId "app", version "1.2" and build "34" give "app
     * 1.2 (34)"; DeviceName joins manufacturer and model with a hyphen.
     */
    private fun appContextData(): Map<String, String> {
        return mapOf(
            "contextData.a.AppId" to appConfigurationService.appId() + " " +
                appConfigurationService.version() +
                " (" + appConfigurationService.build() + ")",
            "contextData.a.DeviceName" to deviceConfigurationService.manufacturer() + "-" +
                deviceConfigurationService.model(),
            "contextData.app.name" to getPlatformName(),
            "contextData.app.version" to appConfigurationService.version(),
        )
    }

    private fun deviceContextData(): Map<String, String> {
        return mapOf(
            "contextData.device.manufacturer" to deviceConfigurationService.manufacturer(),
            "contextData.device.model" to deviceConfigurationService.model(),
            "contextData.device.version" to deviceConfigurationService.getVersion()
        )
    }

    /**
     * Null geo fields become empty strings, so the map always holds all five keys.
     */
    private suspend fun getGeoAnalytics(): Map<String, String> {
        val geoInfo = fetchGeoInfo()
        return mapOf(
            "contextData.device.geo.city" to geoInfo.city.orEmpty(),
            "contextData.device.geo.country" to geoInfo.country.orEmpty(),
            "contextData.device.geo.region" to geoInfo.region.orEmpty(),
            "contextData.device.geo.fsa" to geoInfo.fsa.orEmpty(),
            "contextData.device.geo.timezone" to geoInfo.timeZone.orEmpty()
        )
    }

    /**
     * Fetches Geo analytics data
     */
    private suspend fun fetchGeoInfo(): GeoInfo = analyticsGeoService.get().fetchGeoData()

    /**
     * fetch media analytics data
     */
    private suspend fun fetchMediaAnalyticsData(bundle: Bundle): Map<String, String> {
        // A missing "type" defaults to VIDEO_TOU_TV; a value that matches no constant makes
        // valueOf throw IllegalArgumentException, which ends this coroutine before anything is
        // sent.
        val mediaType = MediaType.valueOf(bundle.getString("type", MediaType.VIDEO_TOU_TV.name))
        // Null when "itemUrl" is absent; it is passed unchanged as externalId.
        val mediaId = bundle.getString("itemUrl")
        return MediaAnalyticsHelper.fetchMediaAnalytics(
            mediaAnalyticsRepository.get(),
            type = mediaType,
            externalId = mediaId,
            logger = logger
        )
    }

    /**
     * builds user analytics data
     */
    private fun buildUserAnalyticsData(): Map<String, String> {
        // The values come from SessionUtils even when the session is null.
        val user = getUserSession()

        return mapOf(
            "contextData.user.rcid" to SessionUtils.getRcid(user),
            "contextData.user.planIds" to SessionUtils.getPlanIds(user)
        )
    }

    /**
     * Gets users session.
     * Cache it
     */
    private fun getUserSession(): SessionProfile? {
        // The lazy provider's use case is invoked only while the cache is empty.
        if (cachedUserSession == null) {
            cachedUserSession = getUser.get().invoke()
        }
        return cachedUserSession
    }

    private suspend fun isAppTrackingDeactivated(): Boolean {
        // A null id from both sources means tracking is off. Every Galritra send calls this first,
        // so the id is fetched again on each event.
        return advertiserId() == null
    }

    private suspend fun logEvent(event: String, mediaData: Map<String, String> = emptyMap()) {
        // The four maps use distinct keys, so the merge drops nothing; building them fetches geo
        // data and may load the user session on every event.
        val contextData = appContextData() + deviceContextData() + getGeoAnalytics() + buildUserAnalyticsData()
        adobeDataInsertionService.insertEvent(
            event = event,
            contextData = contextData,
            mediaAnalyticsData = mediaData
        )
    }

    /**
     * Suspends only this event's coroutine; other events launched in the meantime still run.
     */
    private suspend fun logEventWithDelay(event: String, delay: Long = 5_000) {
        delay(delay)
        logEvent(event)
    }

    private suspend fun logPageEvent(pageData: Map<String, String>) {
        // Builds the same context as logEvent, so each page load also triggers a geo fetch.
        val contextData = appContextData() + deviceContextData() + getGeoAnalytics() + buildUserAnalyticsData()
        adobeDataInsertionService.insertPage(contextData, pageData)
    }

    /**
     * Callback invoked when application is launched
     */
    private suspend fun onAppLaunched() {
        // Adobe goes first, then Galritra; both run in one coroutine, so if the Adobe path throws,
        // the Galritra launch send is skipped.
        logEvent("appLaunch")
        fireGalritraAppLaunched()
    }

    /**
     * Callback invoked when a media content is being played
     */
    private suspend fun onMediaContentStart(bundle: Bundle) {
        // The media map is fetched once and reused for both the Adobe event and the stream send.
        val mediaData = fetchMediaAnalyticsData(bundle = bundle)
        logEvent("contentStart", mediaData = mediaData)
        // The FSA and stream sends each check tracking separately and go out as two Galritra calls.
        fireGalritraMediaFsa()
        fireGalritraMediaStream(mediaData)
    }

    /**
     * Callback invoked when user is login into the app
     */
    private suspend fun onUserLogin() {
        // The Adobe login event is sent after a 5 s delay. Because the calls run in sequence, the
        // Galritra sign-in is also sent only after that delay.
        logEventWithDelay("login")
        fireGalritraUserLogin()
    }

    /**
     * Callback invoked when a login event reports no success
     */
    private suspend fun onUserLogout() {
        // The logout event is sent while the old session is still cached, so it carries that
        // user's rcid and plan ids; the cache is cleared only afterwards.
        logEvent("logout")
        clearUserSession()
        fireGalritraUserLogout()
    }

    /**
     * Gets user identifier type
     */
    private fun getIdentifierType(): String {
        // Always "GAID", including on Fire TV where the id actually comes from Galritra.
        return "GAID"
    }

    /**
     * Clears cached user session
     */
    private fun clearUserSession() {
        // The next getUserSession call invokes the use case again.
        cachedUserSession = null
    }

    companion object {
        /**
         * Tag used for every Log call in this class.
         */
        private val TAG = AnalyticsServiceLightImpl::class.java.simpleName
    }
}
