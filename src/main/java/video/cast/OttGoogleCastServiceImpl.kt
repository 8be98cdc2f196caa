/*
 * Implements ChromecastController by turning the app's playback requests into CastMedia objects
 * and channel messages sent through CastController. A live cast builds a single CastMedia
 * directly. A VOD cast acquires a show service kit, checks the item's tier against the user's,
 * converts a window of watchable lineup items with toOttCastMedia, and releases the kit when it
 * finishes. Both paths may send connected metrics, then always send user info before loading, so
 * the receiver gets the user info ahead of the media. Errors in either cast path come back inside
 * the returned Result instead of being thrown.
 */
package video.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteDiscoveryRequest
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouter
import app.tier.StatusEvaluator
import auth.AuthProvider
import auth.UserAccountServiceProvider
import activity.TopActivityService
import events.CastAction
import app.analytics.ids.AnalyticIds
import tracking.ActionTrackerFacade
import auth.claims.UserClaimsService
import app.configuration.usecase.GetAppCode
import app.databinding3.StringResources
import app.device.ImageUrlResizer
import app.feed.ContentType
import app.feed.MediaType2
import app.instanceid.AppInstanceIdRepository
import app.items.orStandard
import app.logging2.Logger
import account.UserInfo
import identity.PpidProvider
import app.resources.ResourceProvider
import result.Result
import result.valueOrNull
import app.ui.base.DisplayUtils
import app.util2.orFalse
import com.syvetro.fx.cast.models.CastMedia
import cast2.CastController
import cast.media.CastMessageKeys
import com.google.android.gms.cast.framework.CastButtonFactory
import com.syvetro.fx.core.models.DefaultLogServiceTag
import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitRegistry
import playback.listeners.ShowState
import playback.listeners.getAdjacentItems
import player.core.ChromecastController
import player.core.StreamType
import show.ShowLineupItem
import timeconvert.secondsToMillis
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.video.core.exception.CastException
import viewutils.uniqueId

/**
 * "OTT" version of Google Cast service used by app to manage casting
 */
@SuppressWarnings("LongParameterList")
class OttGoogleCastServiceImpl(
    private val userClaimsService: UserClaimsService,
    private val authenticationServiceProvider: AuthProvider,
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val userMembershipStatusService: UserInfo,
    private val castService: CastController,
    private val topActivityService: TopActivityService,
    private val showServiceKitProvider: ShowServiceKitRegistry,
    private val appContext: Context,
    private val logger: Logger,
    private val resourcesService: ResourceProvider,
    private val appInstanceIdRepository: AppInstanceIdRepository,
    private val analyticIdsService: AnalyticIds,
    private val analyticsActionEventSender: ActionTrackerFacade,
    private val getAppCode: GetAppCode,
    private val ppid: PpidProvider,
) : ChromecastController {
    /**
     * Reassigned on every castVod call and read only inside it; reading it before the first
     * castVod would throw UninitializedPropertyAccessException.
     */
    private lateinit var showServiceKit: ShowServiceKit

    override fun attachRouteButton(castButton: MediaRouteButton) {
        if (castService.isInitialized.not()) {
            // Retry once the cast service has been initialized
            castService.messageChannel.subscribe(uniqueId()) {
                // Re-entering the method lets the initialized check run again rather than
                // duplicating the setup steps below.
                attachRouteButton(castButton = castButton)
                // Uses a fresh uniqueId() call, so it unsubscribes with the same key only if
                // uniqueId returns a stable value for this instance.
                castService.messageChannel.unsubscribe(uniqueId())
            }
            return
        }
        CastButtonFactory.setUpMediaRouteButton(appContext, castButton)
        val mediaRouter = MediaRouter.getInstance(appContext)
        // The second argument asks MediaRouter for active scanning while this request is
        // registered.
        val connectivitySelector = MediaRouteDiscoveryRequest(castButton.routeSelector, true)
        val castProvider = CastRouteActionProvider(appContext).also {
            it.setDiscoveryRequest(connectivitySelector)
        }
        // Each call registers another provider instance, so calling this for several buttons adds
        // several providers.
        mediaRouter.addProvider(castProvider)
    }

    /**
     * Sends the analytics message first and then records the connected action in the app's own
     * tracker.
     */
    override fun sendChromeCastConnectedMetrics(
        visitorId: String,
        playbackSessionId: String?,
    ) {
        castService.sendMessage(
            channel = CastMessageKeys.ANALYTICS_CHANNEL,
            params = mutableMapOf<String, String>().apply {
                put(CastMessageKeys.VISITOR_ID_KEY, visitorId)
                // The key is omitted rather than sent as an empty value when no session id is
                // given; callers pass the live URL or the first lineup item's URL here.
                playbackSessionId?.let { put(CastMessageKeys.USER_ID_KEY, it) }
            },
        )
        analyticsActionEventSender.track(CastAction.CHROMECAST_CONNECTED)
    }

    /**
     * Returns success(true) once the load request is issued; any exception from token lookup,
     * messaging or loading becomes a failure Result.
     */
    override suspend fun castLive(
        mediaId: String,
        liveUrl: String,
        mediaType: StreamType,
        hasAlreadyStartedInApp: Boolean,
        imageUrl: String,
    ) = Result.runCatching {
        val authToken = getAuthToken()
        val userToken = userClaimsService.getUserClaims()?.claimsToken.orEmpty()
        val title = resourcesService.getString(StringResources.cast_live_title)
        val appInstanceId = appInstanceIdRepository.getAppInstanceId().orEmpty()
        // Live media carries mediaInfoCount 0, while every VOD item built by toOttCastMedia
        // carries 1.
        val castMedia = CastMedia(
            title = title,
            id = mediaId,
            imageUrl = imageUrl,
            appInstanceId = appInstanceId,
            profileId = authenticationServiceProvider.getSession().currentUser()?.rcId,
            userToken = userToken,
            authToken = authToken,
            appCode = getAppCode.getAppCode(mediaType),
            mediaInfoCount = 0,
            url = liveUrl.orEmpty(),
            hasAlreadyStartedInApp = hasAlreadyStartedInApp,
        )

        // Metrics are sent only when playback had already started on the phone, so a cast started
        // fresh from the UI skips them.
        if (hasAlreadyStartedInApp) {
            sendChromeCastConnectedMetrics(
                visitorId = analyticIdsService.getVisitorId().orEmpty(),
                playbackSessionId = liveUrl,
            )
        }
        // User info goes out before load, so the receiver has the profile data when the media
        // arrives.
        sendUserInfo()
        castService.load(media = castMedia)
        true
    }

    /**
     * Follows the same Result contract as castLive, but loads a list of up to several lineup items
     * instead of one stream.
     */
    override suspend fun castVod(
        programKey: String,
        currentEpisodePosition: Long?,
        hasAlreadyStartedInApp: Boolean,
    ) = Result.runCatching {
        val authToken = getAuthToken()
        val userToken = userClaimsService.getUserClaims()?.claimsToken.orEmpty()
        showServiceKit = showServiceKitProvider.acquireShowServiceKit(showUrl = programKey)
        val showState = showServiceKit.showService.state
        val mediaPlaybackStatuses = showState.mediaPlaybackStatuses
        val show = showState.show
        val contentType = show?.contentType
        val selectedItem = showState.selectedItem
        val tier = selectedItem?.tier.orStandard()
        val userTier = userMembershipStatusService.tier
        // A null tier on the selected item falls back to the standard tier through orStandard
        // before the check.
        if (!StatusEvaluator.isAllowedToWatch(tier, userTier)) {
            throw CastException.ExtraOrPremiumContentCastException("This content is extra or premium")
        }

        val sessionProfile = authenticationServiceProvider.getSession().currentUser()
        // Only items that pass canWatch for the session user's premium flag are kept; a missing
        // user or tier counts as non-premium.
        val lineupItems = showState.getAdjacentItems(0, 9) {
            it.canWatch(sessionProfile?.tier?.isPremium.orFalse())
        }
        val mediaList = lineupItems.mapIndexed { index, lineupItem ->
            val isCurrentItem = lineupItem.mediaId == lineupItems.firstOrNull()?.mediaId
            toOttCastMedia(
                showState = showState,
                showContentType = contentType,
                item = lineupItem,
                claims = userToken,
                accessToken = authToken,
                playbackStatuses = mediaPlaybackStatuses,
                currentPosition = if (isCurrentItem) currentEpisodePosition else 0,
                hasAlreadyStartedInApp = hasAlreadyStartedInApp && index == 0,
            )
        }

        // An empty list happens when no adjacent item passes the canWatch filter.
        if (mediaList.isEmpty()) {
            throw CastException.NothingToCastException(
                "Unable to load medias because list of medias to cast is empty",
            )
        }
        if (hasAlreadyStartedInApp) {
            lineupItems.firstOrNull()?.let { firstItem ->
                sendChromeCastConnectedMetrics(
                    visitorId = analyticIdsService.getVisitorId().orEmpty(),
                    playbackSessionId = firstItem.url,
                )
            }
        }
        sendUserInfo()
        castService.loadMediaList(mediaList = mediaList)
        true
    }.also {
        // also runs whether runCatching succeeded or failed, so the show service is released after
        // both outcomes; removeImmediately = false leaves the timing of removal to the registry.
        showServiceKitProvider.releaseShowService(showUrl = programKey, removeImmediately = false)
    }

    /**
     * Returns null for a logged-out session and also when fetchUserId yields no value, so callers
     * must accept a missing token.
     */
    private suspend fun getAuthToken(): String? {
        val authSession = authenticationServiceProvider.getSession()
        return if (authSession.isLoggedIn()) {
            userAccountServiceProvider.get().fetchUserId().valueOrNull()
        } else {
            null
        }
    }

    /**
     * Fills the URL's size placeholder with the top activity's screen width in pixels, and returns
     * an empty string when the resizer returns null.
     */
    private fun buildImageUrl(imageUrl: String): String {
        val displayMetrics = DisplayUtils.getDisplayMetrics(
            context = topActivityService.getTopActivity(),
        )
        return ImageUrlResizer.replaceSizePlaceholder(
            url = imageUrl,
            viewWidth = displayMetrics.widthPixels,
        ).orEmpty()
    }

    /**
     * For example, a matching status that is not completed with seekInSeconds 90 gives
     * secondsToMillis(90); a completed status gives secondsToMillis(0).
     */
    private fun getResumePositionSeconds(
        lineupItemUrl: String?,
        playbackStatuses: List<MediaPlaybackStatus>,
    ): Long {
        val playbackStatus = playbackStatuses
            .firstOrNull { status -> status.episodeUrl == lineupItemUrl }
        // A missing status makes the comparison null == false, which is false, so an unmatched URL
        // also resolves to 0.
        val positionSeconds = if (playbackStatus?.isCompleted == false) {
            playbackStatus.seekInSeconds
        } else {
            0
        }
        return secondsToMillis(positionSeconds)
    }

    /**
     * Every value is sent as a string, with missing visitor, profile, PPID or name values sent as
     * empty strings rather than left out.
     */
    private suspend fun sendUserInfo() {
        val authSession = authenticationServiceProvider.getSession()
        val sessionProfile = authSession.currentUser()
        castService.sendMessage(
            channel = CastMessageKeys.USER_INFO_CHANNEL,
            params = mutableMapOf<String, String>().apply {
                // A fixed application identifier that the receiver can read on the user-info
                // channel.
                put(CastMessageKeys.APP_KEY, "toutv_appmobile_android")
                put(CastMessageKeys.VISITOR_ID_KEY, analyticIdsService.getVisitorId().orEmpty())
                put(CastMessageKeys.PROFILE_ID_KEY, sessionProfile?.rcId.orEmpty())
                put(CastMessageKeys.PPID_KEY, ppid.getPpid().orEmpty())
                put(CastMessageKeys.PROFILE_NAME_KEY, sessionProfile?.fullName.orEmpty())
            },
        )
    }

    private suspend fun toOttCastMedia(
        showState: ShowState,
        showContentType: ContentType?,
        item: ShowLineupItem,
        claims: String?,
        accessToken: String?,
        playbackStatuses: List<MediaPlaybackStatus>,
        currentPosition: Long?,
        hasAlreadyStartedInApp: Boolean,
    ): CastMedia {
        // Only LIVETOVOD items are sent as QUICKTURN streams, and this choice decides which app
        // code getAppCode returns for the item.
        val streamType = when (item.mediaType) {
            MediaType2.LIVETOVOD -> StreamType.QUICKTURN
            else -> StreamType.VOD
        }
        // Content that isn't standalone uses the show title as title and the item's
        // call-to-action title as subtitle; otherwise the item title is used with no subtitle.
        val isIndependentContent = (
            showContentType != null &&
                showContentType != ContentType.STANDALONE
            )
        val title = if (isIndependentContent) {
            showState.show?.title.orEmpty()
        } else {
            item.title
        }
        val subTitle = if (isIndependentContent) {
            item.callToActionTitle
        } else {
            ""
        }
        // Items without an image card get an empty image URL instead of a resized one.
        val imageUrl = item.imageCard?.let {
            buildImageUrl(imageUrl = it.url)
        }.orEmpty()

        return CastMedia(
            title = title,
            subTitle = subTitle,
            id = item.mediaId.orEmpty(),
            imageUrl = imageUrl,
            appInstanceId = appInstanceIdRepository.getAppInstanceId().orEmpty(),
            profileId = authenticationServiceProvider.getSession().currentUser()?.rcId,
            userToken = claims,
            authToken = accessToken,
            duration = item.metadata?.duration ?: 0L,
            currentPosition = currentPosition ?: getResumePositionSeconds(
                lineupItemUrl = item.url,
                playbackStatuses = playbackStatuses,
            ),
            appCode = getAppCode.getAppCode(streamType),
            mediaInfoCount = 1,
            url = item.url,
            hasAlreadyStartedInApp = hasAlreadyStartedInApp,
        )
    }

    /**
     * Adds no behavior of its own; attachRouteButton uses it only to register a discovery request
     * with MediaRouter.
     */
    class CastRouteActionProvider(context: Context) : MediaRouteProvider(context)

    companion object {
        /**
         * The tag combines a fixed "Service" category with this class's simple name.
         */
        private val LOG_TAG = DefaultLogServiceTag.create(
            "Service",
            OttGoogleCastServiceImpl::class.java.simpleName,
        )
    }
}
