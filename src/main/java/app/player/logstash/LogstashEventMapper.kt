/*
 * Converts player analytics payloads carrying OttMediaInfo into PlayerEvent objects, which
 * BaseEventMapper then handles with the Logstash service, network monitor, logger and app state it
 * receives. Every override first builds the shared LogstashMediaInfo through buildMediaInfo and
 * then adds the fields for its event. Ad events work out a roll type from liveness and ad time
 * offset. The buffer-underrun, error and prepared mappers look up the player session by media id,
 * either for its tracker's bitrate and track state or for its ads manager's manifest metadata.
 * Events that carry an error turn the app's error action into an ErrorAction label and attach the
 * error code, message and stack trace.
 */
package app.player.logstash

import android.net.Uri
import android.util.Log
import app.analytics.tracking.BaseEventMapper
import app.error.message.errorAction
import app.error.message.ErrorCodes
import app.error.message.isFatal
import app.history.api.HistoryRepository
import app.logging2.Logger
import logstash.api.LogstashService
import activity.AppStateService
import com.syvetro.fx.analytics.player.models.AdBreakCompletedInfo
import com.syvetro.fx.analytics.player.models.AdBreakStartedInfo
import com.syvetro.fx.analytics.player.models.AdCompletedInfo
import com.syvetro.fx.analytics.player.models.AdStartedInfo
import com.syvetro.fx.analytics.player.models.AdTappedInfo
import com.syvetro.fx.analytics.player.models.BufferUnderRunInfo
import com.syvetro.fx.analytics.player.models.DrmSessionExpiredInfo
import com.syvetro.fx.analytics.player.models.MediaErrorOccurredInfo
import com.syvetro.fx.analytics.player.models.MediaPreparedInfo
import com.syvetro.fx.analytics.player.models.MediaRequestedInfo
import com.syvetro.fx.analytics.player.models.MediaStartedInfo
import com.syvetro.fx.analytics.player.models.MediaStoppedInfo
import com.syvetro.fx.logstash.player.models.AdsContext
import com.syvetro.fx.logstash.player.models.ErrorAction
import com.syvetro.fx.logstash.player.models.LogstashMediaInfo
import com.syvetro.fx.logstash.player.models.MediaType
import com.syvetro.fx.logstash.player.models.PlayerEvent
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.isDai
import network2.NetworkMonitor
import player.core.Bitrate
import player.core.ErrorAction2
import player.core.OttMediaInfo
import player.core.ValidationMediaMeta
import player.core.VideoPlayerProvider

/**
 * Only the player provider and the history repository are used in this class; the other
 * constructor arguments are passed straight to BaseEventMapper, and the class keeps no mutable
 * fields of its own.
 */
class LogstashEventMapper(
    private val videoPlayerServiceProvider: VideoPlayerProvider,
    private val historyRepository: HistoryRepository,
    logstashService: LogstashService,
    connectivityService: NetworkMonitor,
    logger: Logger,
    appStateService: AppStateService,
) : BaseEventMapper<OttMediaInfo>(logstashService, connectivityService, logger, appStateService) {

    /**
     * Non-live media with an offset of exactly 0.0 is a preroll, and non-live media with a
     * negative offset is an endroll. Everything else is a midroll, including every live ad
     * whatever its offset. For example, VOD at -1.0 gives "EndRoll", VOD at 30.0 gives "MidRoll",
     * and live at 0.0 gives "MidRoll".
     */
    private fun resolveAdPosition(isLive: Boolean, adTimeOffset: Double): String =
        when {
            !isLive && adTimeOffset == 0.0 -> "PreRoll"
            !isLive && adTimeOffset < 0.0 -> "EndRoll"
            else -> "MidRoll"
        }

    /**
     * The first branch covers both null media and a null ads configuration. After it,
     * playableMedia is smart-cast to non-null, so isDai can be read safely, and it decides between
     * IMA and DAI.
     */
    private fun resolveAdsContext(playableMedia: PlayableMedia?): AdsContext {
        return when {
            playableMedia?.adsConfiguration == null -> AdsContext.NO_ADS
            !playableMedia.isDai -> AdsContext.IMA
            else -> AdsContext.DAI
        }
    }

    /**
     * For DAI, the ad tag parameters are joined as unencoded k=v pairs in map order, so {a=1, b=x}
     * becomes "a=1&b=x". For other media, the query part of the VAST tag URL is used. A missing
     * configuration, an empty URL or a URL with no query leaves q null, which turns into "" on
     * return.
     */
    private fun extractAdsQuery(playableMedia: PlayableMedia): String {
        val q = when (playableMedia.isDai) {
            true -> playableMedia.adsConfiguration?.adTagParameters
                ?.map { (k, v) -> "$k=$v" }
                ?.joinToString("&")

            false ->
                Uri.parse(playableMedia.adsConfiguration?.vastAdsRequestAdTagUrl ?: "")
                    .query
        }
        return q ?: ""
    }

    /**
     * Only mapMediaPrepared passes validationMediaMeta, and only mapMediaRequested passes
     * triggerSource. Every other caller gets a null manifest version and an empty trigger value.
     */
    private fun buildMediaInfo(
        media: OttMediaInfo,
        playableMedia: PlayableMedia?,
        sessionId: String,
        validationMediaMeta: ValidationMediaMeta? = null,
        triggerSource: String? = null,
    ): LogstashMediaInfo {
        // A null playableMedia or any other content type is reported as UNKNOWN.
        val mediaType = when (playableMedia?.contentType) {
            MediaContentType.DASH -> MediaType.DASH
            MediaContentType.HLS -> MediaType.HLS
            MediaContentType.LOCAL_FILE -> MediaType.LOCAL_FILE
            else -> MediaType.UNKNOWN
        }
        // The three keys below are always present. The trigger value is "" when no source is
        // given, and the stream type is written as its label text, such as "on_demand".
        val extras = mutableMapOf(
            "rc.media.tier" to media.tier,
            "rc.context.triggerFrom" to triggerSource.orEmpty(),
            "rc.media.streamType" to media.mediaType.streamTypeLabel(),
        )
        // The requested manifest version key is added only when present, so it is absent rather
        // than empty. The actual version goes into the manifestVersion field instead.
        validationMediaMeta?.requestedManifestVersionCode?.let {
            extras["rc.media.manifestVersion.requested"] = it
        }
        // The key falls back to "" when there is no analytics info.
        return LogstashMediaInfo(
            id = media.mediaId,
            key = media.analyticsLiveMediaInfo?.id ?: "",
            mediaType = mediaType,
            isDrm = playableMedia?.drmInfo != null,
            isLive = media.isLive,
            isVideo = true, // OttMediaInfo's streams are all video (StreamType has no audio kind)
            isExtClosedCaptionsEnabled = true,
            appCode = media.appCode,
            adsContext = resolveAdsContext(playableMedia),
            sessionId = sessionId,
            manifestVersion = validationMediaMeta?.actualManifestVersionCode,
            extraProperties = extras,
        )
    }

    /**
     * This event carries nothing beyond the shared media info.
     */
    override fun mapDrmSessionExpired(media: DrmSessionExpiredInfo<OttMediaInfo>): PlayerEvent.DrmSessionExpired {
        val mediaInfo = buildMediaInfo(
            media = media.mediaInfo,
            playableMedia = media.playableMedia,
            sessionId = media.sessionId
        )

        return PlayerEvent.DrmSessionExpired(mediaInfo = mediaInfo)
    }

    /**
     * The duration is converted to Long before it is multiplied by 1000, so a fractional duration
     * such as 12.7 becomes 12000 ms.
     */
    override fun mapAdStarted(eventInfo: AdStartedInfo<OttMediaInfo>): PlayerEvent.AdStarted =
        PlayerEvent.AdStarted(
            mediaInfo = buildMediaInfo(eventInfo.mediaInfo, eventInfo.playableMedia, eventInfo.sessionId),
            adId = eventInfo.adId,
            rollType = resolveAdPosition(eventInfo.mediaInfo.isLive, eventInfo.adTimeOffset),
            adPosition = eventInfo.adIndex,
            breakPosition = eventInfo.adPodIndex,
            numberOfAds = eventInfo.adPodAdCount,
            durationMs = eventInfo.duration.toLong() * 1000,
        )

    /**
     * Unlike the single-ad events, the break duration is copied without scaling by 1000. The
     * position comes from totalAdBreakIndex rather than a pod index.
     */
    override fun mapAdBreakCompleted(eventInfo: AdBreakCompletedInfo<OttMediaInfo>): PlayerEvent.AdBreakCompleted =
        PlayerEvent.AdBreakCompleted(
            mediaInfo = buildMediaInfo(eventInfo.mediaInfo, eventInfo.playableMedia, eventInfo.sessionId),
            rollType = resolveAdPosition(eventInfo.mediaInfo.isLive, eventInfo.adTimeOffset),
            position = eventInfo.totalAdBreakIndex,
            numberOfAds = eventInfo.adCount,
            totalAdBreaksCount = eventInfo.totalAdBreaksCount,
            durationMs = eventInfo.adBreakDuration.toLong(),
        )

    /**
     * This event is built field for field like mapAdBreakCompleted, so a change to one usually
     * needs to be made to the other too.
     */
    override fun mapAdBreakStarted(eventInfo: AdBreakStartedInfo<OttMediaInfo>): PlayerEvent.AdBreakStarted =
        PlayerEvent.AdBreakStarted(
            mediaInfo = buildMediaInfo(eventInfo.mediaInfo, eventInfo.playableMedia, eventInfo.sessionId),
            rollType = resolveAdPosition(eventInfo.mediaInfo.isLive, eventInfo.adTimeOffset),
            position = eventInfo.totalAdBreakIndex,
            numberOfAds = eventInfo.adCount,
            totalAdBreaksCount = eventInfo.totalAdBreaksCount,
            durationMs = eventInfo.adBreakDuration.toLong(),
        )

    /**
     * This event has the same shape and the same ×1000 duration scaling as mapAdStarted.
     */
    override fun mapAdCompleted(eventInfo: AdCompletedInfo<OttMediaInfo>): PlayerEvent.AdCompleted =
        PlayerEvent.AdCompleted(
            mediaInfo = buildMediaInfo(eventInfo.mediaInfo, eventInfo.playableMedia, eventInfo.sessionId),
            adId = eventInfo.adId,
            rollType = resolveAdPosition(eventInfo.mediaInfo.isLive, eventInfo.adTimeOffset),
            adPosition = eventInfo.adIndex,
            breakPosition = eventInfo.adPodIndex,
            numberOfAds = eventInfo.adPodAdCount,
            durationMs = eventInfo.duration.toLong() * 1000,
        )

    /**
     * This event has the same shape and the same ×1000 duration scaling as mapAdStarted and
     * mapAdCompleted.
     */
    override fun mapAdTapped(eventInfo: AdTappedInfo<OttMediaInfo>): PlayerEvent.AdTapped =
        PlayerEvent.AdTapped(
            mediaInfo = buildMediaInfo(eventInfo.mediaInfo, eventInfo.playableMedia, eventInfo.sessionId),
            adId = eventInfo.adId,
            rollType = resolveAdPosition(eventInfo.mediaInfo.isLive, eventInfo.adTimeOffset),
            adPosition = eventInfo.adIndex,
            breakPosition = eventInfo.adPodIndex,
            numberOfAds = eventInfo.adPodAdCount,
            durationMs = eventInfo.duration.toLong() * 1000,

            )

    /**
     * Besides the shared media info, this reports two bitrates. The first is the one the tracker
     * chooses for the current position. The second is the one selected on the current track.
     */
    override fun mapBufferUnderrunResumed(eventInfo: BufferUnderRunInfo<OttMediaInfo>): PlayerEvent.MediaBufferUnderrunResumed {
        val mediaInfo = buildMediaInfo(
            media = eventInfo.mediaInfo,
            playableMedia = eventInfo.playableMedia,
            sessionId = eventInfo.sessionId
        )
        // The player session is looked up by media id to read its tracker's bitrate history and
        // current track.
        val sess = videoPlayerServiceProvider.findByUniqueId(eventInfo.mediaInfo.mediaId)

        val playheadMs = eventInfo.playheadMs
        val posMs = eventInfo.positionMs
        // The tracker is given the position multiplied by 1000, so 5,000 ms is passed as
        // 5,000,000.
        val bitrateAtPosition = sess.playerTracker.chooseBitrate(1000 * posMs)
        val qualityAtPosition = bitrateAtPosition?.quality?.qualityLabel()
        val currentTrackBitrate = sess.playerTracker.getCurrentTrack()?.bitrate?.bitrate?.toLong()
        val selectedQualityOfCurrentTrack = sess.playerTracker.getCurrentTrack()?.bitrate?.quality
        val bufferUnderrunDurationMs = eventInfo.bufferUnderrunDurationMs
        val connectionType = eventInfo.connectionType
        val isLive = eventInfo.isLive
        val isSeeking = eventInfo.isSeeking

        // With no bitrate at the position, the current bitrate is -1 and its description is the
        // literal text "null". A null selected quality is labelled "AUTO". For example, a 720P
        // track at 3000000 gives "3000000"/"720P", while an AUTO track gives "-1"/"AUTO".
        return PlayerEvent.MediaBufferUnderrunResumed(
            mediaInfo = mediaInfo,
            connectionType = connectionType,
            playheadPosition = playheadMs,
            position = posMs,

            currentBitrate = bitrateAtPosition?.bitrate?.toLong() ?: -1,
            currentBitrateDescription = qualityAtPosition ?: "null",
            // -1 when the track is on automatic quality or its bitrate is unknown
            selectedBitrate = (currentTrackBitrate.takeIf { selectedQualityOfCurrentTrack != Bitrate.Quality.AUTO } ?: -1).toString(),
            selectedBitrateDescription = (selectedQualityOfCurrentTrack ?: Bitrate.Quality.AUTO).qualityLabel(),
            isLive = isLive,
            isSeeking = isSeeking,
            duration = eventInfo.streamingDuration,
            durationMs = bufferUnderrunDurationMs,
            bandwidthKbps = eventInfo.bandwidthKbps,
            isPlayingAd = eventInfo.isPlayingAd,
            seekTimeMs = eventInfo.seekTimeMs,
        )
    }

    /**
     * The error is optional here. With no error, isSuccess is true, errorCode and action are null
     * and message is "". With an error, the stop counts as a success only when isFatal() is false.
     */
    override fun mapMediaStopped(eventInfo: MediaStoppedInfo<OttMediaInfo>): PlayerEvent.MediaStopped {
        val mediaInfo = buildMediaInfo(
            media = eventInfo.mediaInfo,
            playableMedia = eventInfo.playableMedia,
            sessionId = eventInfo.sessionId
        )
        val errorAction = eventInfo.error?.errorAction()
        // CUSTOM and NONE both become SILENT. A null action, which arises only when there is no
        // error, stays null.
        val errorActionLabel = when (errorAction) {
            ErrorAction2.OK_BUTTON -> ErrorAction.OK
            ErrorAction2.RETRY_BUTTON -> ErrorAction.RETRY
            ErrorAction2.CUSTOM -> ErrorAction.SILENT
            ErrorAction2.NONE -> ErrorAction.SILENT
            null -> null
        }

        // When there is no error, Log.getStackTraceString is given null and returns an empty
        // string.
        return PlayerEvent.MediaStopped(
            mediaInfo = mediaInfo,
            connectionType = eventInfo.connectionType,
            duration = eventInfo.duration,
            playerState = eventInfo.playerState,
            isReplayAttempted = eventInfo.isReplayAttempted,
            lastPlaybackPosition = eventInfo.lastPlaybackPosition,
            streamingDuration = eventInfo.streamingDuration,
            bandwidthKbps = eventInfo.bandwidthKbps,
            isPlayingAd = eventInfo.isPlayingAd,
            seekTimeMs = eventInfo.seekTimeMs,
            startTimestamp = eventInfo.startTimestamp,
            isSuccess = eventInfo.error?.isFatal() != true,
            errorCode = eventInfo.error?.let { ErrorCodes.errorCode(it) }?.toString(),
            message = eventInfo.error?.message ?: "",
            stacktrace = Log.getStackTraceString(eventInfo.error),
            action = errorActionLabel,
        )
    }

    /**
     * The error is required here. The bitrate fields are derived exactly as in
     * mapBufferUnderrunResumed, so the two methods should stay in step.
     */
    override fun mapMediaErrorOccurred(eventInfo: MediaErrorOccurredInfo<OttMediaInfo>): PlayerEvent.MediaErrorOccurred {
        val mediaInfo = buildMediaInfo(
            media = eventInfo.mediaInfo,
            playableMedia = eventInfo.playableMedia,
            sessionId = eventInfo.sessionId
        )
        // The player session is looked up by media id to read its tracker's bitrate history and
        // current track.
        val sess = videoPlayerServiceProvider.findByUniqueId(eventInfo.mediaInfo.mediaId)

        val positionMs = eventInfo.positionMs
        // The position is again multiplied by 1000 before the tracker lookup, so 2,500 ms becomes
        // 2,500,000.
        val bitrateAtPosition = sess.playerTracker.chooseBitrate(1000 * positionMs)
        val qualityAtPosition = bitrateAtPosition?.quality?.qualityLabel()
        val currentTrackBitrate = sess.playerTracker.getCurrentTrack()?.bitrate?.bitrate?.toLong()
        val selectedQualityOfCurrentTrack = sess.playerTracker.getCurrentTrack()?.bitrate?.quality

        val errorAction = eventInfo.error.errorAction()

        // No null branch is needed because the error is non-null, and CUSTOM and NONE again both
        // become SILENT.
        val errorActionLabel = when (errorAction) {
            ErrorAction2.OK_BUTTON -> ErrorAction.OK
            ErrorAction2.RETRY_BUTTON -> ErrorAction.RETRY
            ErrorAction2.CUSTOM -> ErrorAction.SILENT
            ErrorAction2.NONE -> ErrorAction.SILENT
        }

        // -1 and "null" stand in for a bitrate that cannot be found at the position, and the
        // selected bitrate follows the AUTO rule described in the existing comment below.
        return PlayerEvent.MediaErrorOccurred(
            mediaInfo = mediaInfo,
            errorCode = ErrorCodes.errorCode(eventInfo.error).toString(),
            message = eventInfo.error.message ?: "",
            stacktrace = Log.getStackTraceString(eventInfo.error),
            isFatal = eventInfo.error.isFatal(),
            action = errorActionLabel,
            connectionType = eventInfo.connectionType,
            streamingDuration = eventInfo.streamingDuration,
            isReplayAttempted = eventInfo.isReplayAttempted,
            isErrorVisible = eventInfo.isErrorVisible,
            lastPlaybackPosition = eventInfo.lastPlaybackPosition,

            position = positionMs,
            currentBitrate = bitrateAtPosition?.bitrate?.toLong() ?: -1,
            currentBitrateDescription = qualityAtPosition ?: "null",
            // -1 when the track is on automatic quality or its bitrate is unknown
            selectedBitrate = (currentTrackBitrate.takeIf { selectedQualityOfCurrentTrack != Bitrate.Quality.AUTO } ?: -1).toString(),
            selectedBitrateDescription = (selectedQualityOfCurrentTrack ?: Bitrate.Quality.AUTO).qualityLabel(),
            bandwidthKbps = eventInfo.bandwidthKbps,
            isPlayingAd = eventInfo.isPlayingAd,
            isSeeking = eventInfo.isSeeking,
            seekTimeMs = eventInfo.seekTimeMs,
            codecMimetype = eventInfo.codecMimetype,
            codecIdentifiant = eventInfo.codecIdentifiant,
            codecIsSupported = eventInfo.codecIsSupported,

            source = eventInfo.source,
            errorRequestId = eventInfo.errorRequestId,
            errorOccurredOutsideLoadingScreen = eventInfo.errorOccurredOutsideLoadingScreen,
        )
    }

    /**
     * The session is fetched before buildMediaInfo because its adsManager is passed as the
     * validation metadata, which supplies both the requested and the actual manifest versions.
     */
    override fun mapMediaPrepared(media: MediaPreparedInfo<OttMediaInfo>): PlayerEvent.MediaPrepared {
        val sess = videoPlayerServiceProvider.findByUniqueId(media.mediaInfo.mediaId)
        val mediaInfo = buildMediaInfo(
            media = media.mediaInfo,
            playableMedia = media.playableMedia,
            sessionId = media.sessionId,
            validationMediaMeta = sess.adsManager,
        )

        // adParams is "" when there is no playable media; otherwise it is the ad query built by
        // extractAdsQuery.
        return PlayerEvent.MediaPrepared(
            mediaInfo = mediaInfo,
            durationMs = media.prepareDuration,
            adParams = media.playableMedia?.let { extractAdsQuery(it) } ?: "",
        )
    }

    /**
     * No playable media exists yet, so the media type is UNKNOWN, isDrm is false and the ads
     * context is NO_ADS. The last history entry is recorded as the trigger source.
     */
    override fun mapMediaRequested(media: MediaRequestedInfo<OttMediaInfo>): PlayerEvent.MediaRequested =
        PlayerEvent.MediaRequested(
            buildMediaInfo(
                media = media.mediaInfo,
                playableMedia = null,
                sessionId = media.sessionId,
                triggerSource = historyRepository.lastEntry()
            )
        )

    /**
     * Only the shared media info, the duration and the replay flag are sent.
     */
    override fun mapMediaStarted(media: MediaStartedInfo<OttMediaInfo>): PlayerEvent.MediaStarted =
        PlayerEvent.MediaStarted(
            mediaInfo = buildMediaInfo(
                media = media.mediaInfo, playableMedia = media.playableMedia, sessionId = media.sessionId
            ), durationMs = media.durationMs, isReplay = media.isReplay
        )
}
