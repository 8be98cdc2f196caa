/*
 * Each subclass is one kind of playback-session entry. Its constructor fixes the message string
 * handed to eventType, and its fields carry the entry's data beyond the shared mediaInfo.
 * MediaStopped and MediaStoppedFallback both pass player.qos.mediaStopped, so code that must tell
 * them apart has to check the type, not eventType. Nullable fields with a null default are
 * optional to callers; every other field must be supplied.
 */
package com.syvetro.fx.logstash.player.models

import com.syvetro.fx.player.controller.models.PlayerControllerState

/**
 * One Logstash entry of a playback session; eventType is the entry's message.
 */
sealed class PlayerEvent(val eventType: String) {
    /**
     * Every subclass overrides this with its first constructor parameter, so the media fields can
     * be read from any PlayerEvent without a cast.
     */
    abstract val mediaInfo: LogstashMediaInfo

    data class MediaRequested(override val mediaInfo: LogstashMediaInfo) : PlayerEvent("player.qos.mediaRequested")

    data class MediaValidationErrorOccurred(override val mediaInfo: LogstashMediaInfo) :
        PlayerEvent("player.qos.mediaValidationErrorOccurred")

    /**
     * isReplay defaults to null rather than false, so an unknown replay state stays distinct from
     * a known false one.
     */
    data class MediaStarted(
        override val mediaInfo: LogstashMediaInfo,
        val durationMs: Long,
        val isReplay: Boolean? = null,
    ) : PlayerEvent("player.qos.mediaStarted")

    data class MediaPrepared(
        override val mediaInfo: LogstashMediaInfo,
        val durationMs: Long,
        val adParams: String,
    ) : PlayerEvent("player.qos.mediaPrepared")

    /**
     * currentBitrate is a Long, but selectedBitrate is a String. Each comes with its own
     * description. The trailing position and duration fields are nullable and default to null.
     */
    data class MediaBufferUnderrunResumed(
        override val mediaInfo: LogstashMediaInfo,
        val connectionType: ConnectionType,
        val bandwidthKbps: Long,
        val currentBitrate: Long,
        val currentBitrateDescription: String,
        val selectedBitrate: String,
        val selectedBitrateDescription: String,
        val isPlayingAd: Boolean,
        val isSeeking: Boolean,
        val seekTimeMs: Long,
        val durationMs: Long,
        val playheadPosition: Long? = null,
        val position: Long? = null,
        val isLive: Boolean? = null,
        val duration: Long? = null,
    ) : PlayerEvent("player.qos.mediaBufferUnderrunResumed")

    /**
     * The codec fields are all Strings, codecIsSupported included. The nullable fields from
     * streamingDuration on default to null, so a caller can leave out what it does not know.
     */
    data class MediaErrorOccurred(
        override val mediaInfo: LogstashMediaInfo,
        val errorCode: String,
        val message: String,
        val stacktrace: String,
        val isFatal: Boolean,
        val action: ErrorAction,
        val connectionType: ConnectionType,
        val bandwidthKbps: Long,
        val isPlayingAd: Boolean,
        val isSeeking: Boolean,
        val seekTimeMs: Long,
        val currentBitrate: Long,
        val currentBitrateDescription: String,
        val selectedBitrate: String,
        val selectedBitrateDescription: String,
        val codecMimetype: String,
        val codecIdentifiant: String,
        val codecIsSupported: String,
        val streamingDuration: Long? = null,
        val isReplayAttempted: Boolean? = null,
        val isErrorVisible: Boolean? = null,
        val lastPlaybackPosition: Long? = null,
        val position: Long? = null,
        val source: String? = null,
        val errorRequestId: String? = null,
        val errorOccurredOutsideLoadingScreen: Boolean? = null,
    ) : PlayerEvent("player.qos.mediaErrorOccurred")

    /**
     * Unlike in MediaErrorOccurred, errorCode, message, stacktrace and action here are nullable
     * but have no default. Every caller must pass them explicitly, even when the value is null.
     */
    data class MediaStopped(
        override val mediaInfo: LogstashMediaInfo,
        val connectionType: ConnectionType,
        val bandwidthKbps: Long,
        val playerState: PlayerControllerState,
        val isPlayingAd: Boolean,
        val seekTimeMs: Long,
        val startTimestamp: Long,
        val isSuccess: Boolean,
        val errorCode: String?,
        val message: String?,
        val stacktrace: String?,
        val action: ErrorAction?,
        val duration: Long? = null,
        val isReplayAttempted: Boolean? = null,
        val lastPlaybackPosition: Long? = null,
        val streamingDuration: Long? = null,
    ) : PlayerEvent("player.qos.mediaStopped")

    /**
     * A session whose stop was never sent, read back from the event store at the next start: it
     * did not end well, and its last known state is whether an ad was playing.
     */
    data class MediaStoppedFallback(
        override val mediaInfo: LogstashMediaInfo,
        val isPlayingAd: Boolean,
    ) : PlayerEvent("player.qos.mediaStopped") {
        // Derived from isPlayingAd: true gives PLAYING_AD, false gives PLAYING_CONTENT. Because it
        // and isSuccess are body properties rather than constructor fields, they are left out of
        // equals, hashCode, copy and toString.
        val playerState: PlayerControllerState
            get() = if (isPlayingAd) PlayerControllerState.PLAYING_AD else PlayerControllerState.PLAYING_CONTENT
        val isSuccess: Boolean get() = false
    }

    /**
     * AdBreakStarted and AdBreakCompleted declare the same fields, and so do AdStarted,
     * AdCompleted and AdTapped. Data-class equality also compares the class, so two events of
     * different kinds with equal fields are not equal.
     */
    data class AdBreakStarted(
        override val mediaInfo: LogstashMediaInfo,
        val rollType: String,
        val position: Int,
        val numberOfAds: Int,
        val durationMs: Long,
        val totalAdBreaksCount: Int? = null,
    ) : PlayerEvent("player.qos.adBreakStarted")

    data class AdStarted(
        override val mediaInfo: LogstashMediaInfo,
        val adId: String,
        val rollType: String,
        val numberOfAds: Int,
        val adPosition: Int,
        val breakPosition: Int,
        val durationMs: Long,
    ) : PlayerEvent("player.qos.adStarted")

    data class AdCompleted(
        override val mediaInfo: LogstashMediaInfo,
        val adId: String,
        val rollType: String,
        val numberOfAds: Int,
        val adPosition: Int,
        val breakPosition: Int,
        val durationMs: Long,
    ) : PlayerEvent("player.qos.adCompleted")

    data class AdTapped(
        override val mediaInfo: LogstashMediaInfo,
        val adId: String,
        val rollType: String,
        val numberOfAds: Int,
        val adPosition: Int,
        val breakPosition: Int,
        val durationMs: Long,
    ) : PlayerEvent("player.qos.adTapped")

    data class AdBreakCompleted(
        override val mediaInfo: LogstashMediaInfo,
        val rollType: String,
        val position: Int,
        val numberOfAds: Int,
        val durationMs: Long,
        val totalAdBreaksCount: Int? = null,
    ) : PlayerEvent("player.qos.adBreakCompleted")

    /**
     * Carries nothing beyond the shared media fields.
     */
    data class DrmSessionExpired(override val mediaInfo: LogstashMediaInfo) : PlayerEvent("player.qos.drmSessionExpired")
}
