/*
 * Converts each player event subtype into a LogstashEvent whose eventType is copied from the event
 * and whose `more` map holds string fields. The public PlayerEvent.toLogstashEvent dispatches by
 * subtype to a private per-type mapper. Every mapper starts from the shared media fields built by
 * toCommonLogFields, and most append fields specific to their event. Values become strings through
 * toLowerName (lowercased toString), plain toString, or the dedicated name tables for connection
 * type and bandwidth.
 */
package app.logstash

import app.util2.plus
import com.syvetro.fx.logstash.models.LogstashEvent
import com.syvetro.fx.logstash.player.models.ConnectionType
import com.syvetro.fx.logstash.player.models.LogstashMediaInfo
import com.syvetro.fx.logstash.player.models.MediaType
import com.syvetro.fx.logstash.player.models.PlayerEvent

/**
 * Fixed output names for connection types, so THREE_G becomes "3G" instead of the "three_g" that
 * toLowerName would give. The when has no else, so a new ConnectionType constant will not compile
 * until it gets a name here.
 */
private fun ConnectionType.toLogstashConnectionTypeName(): String = when (this) {
    ConnectionType.UNKNOWN -> "unknown"
    ConnectionType.WIFI -> "wifi"
    ConnectionType.MOBILE -> "mobile"
    ConnectionType.THREE_G -> "3G"
    ConnectionType.LTE -> "lte"
    ConnectionType.FIVE_G -> "5G"
}

/**
 * Buckets a bandwidth value into a label using inclusive ranges that run without gaps from 1 up to
 * Long.MAX_VALUE. Only zero and negative values reach "unknown": for example 512 gives "small",
 * 513 gives "medium" and 0 gives "unknown".
 */
private fun Long.toLogstashBandwidthDescription(): String {
    val bandwidth = this
    return when (bandwidth) {
        in 1..128 -> "verySmall"
        in 129..512 -> "small"
        in 513..2048 -> "medium"
        in 2049..8192 -> "large"
        in 8193..Long.MAX_VALUE -> "veryLarge"
        else -> "unknown"
    }
}

/**
 * Builds the media fields that every event mapper below starts from, then adds the media's
 * extraProperties on top.
 */
private fun LogstashMediaInfo.toCommonLogFields(): Map<String, String> {
    val format = when (mediaType) {
        // An unknown media type is logged as an empty string rather than "unknown", so the format
        // key is still present but blank.
        MediaType.UNKNOWN -> ""
        MediaType.LOCAL_FILE -> "local_file"
        MediaType.PROGRESSIVE -> "progressive"
        MediaType.HLS -> "hls"
        MediaType.DASH -> "dash"
    }
    val type = if (isVideo) "video" else "audio"
    val streamType = if (isLive) "live" else "on_demand"

    return mapOf(
        "rc.media.id" to id,
        "rc.media.key" to key,
        "rc.media.format" to format,
        "rc.media.type" to type,
        "rc.media.streamType" to streamType,
        "rc.media.isDrm" to isDrm.toString(),
        "rc.media.appCode" to appCode,
        "rc.context.ad.type" to adsContext.toLowerName(),
        "rc.media.session.id" to sessionId,
    ) + extraProperties
}

/**
 * Carries only the shared media fields, as do the MediaValidationErrorOccurred and
 * DrmSessionExpired mappers.
 */
private fun PlayerEvent.MediaRequested.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields(),
)

private fun PlayerEvent.MediaValidationErrorOccurred.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields(),
)

/**
 * For a number, toLowerName is just its decimal text, so a duration of 1500 is logged as "1500".
 */
private fun PlayerEvent.MediaStarted.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.durationMs" to durationMs.toLowerName(),
    ),
)

/**
 * Adds adParams exactly as the event holds them, next to the duration.
 */
private fun PlayerEvent.MediaPrepared.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.durationMs" to durationMs.toLowerName(),
        "rc.context.ad.params" to adParams,
    ),
)

/**
 * The same bandwidthKbps value feeds both the raw number and its bucket label, so the two fields
 * always describe the same reading.
 */
private fun PlayerEvent.MediaBufferUnderrunResumed.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.network.connectionType" to connectionType.toLogstashConnectionTypeName(),
        "rc.network.bandwidthKbps" to bandwidthKbps.toLowerName(),
        "rc.network.bandwidthDescription" to bandwidthKbps.toLogstashBandwidthDescription(),
        "rc.context.currentBitrate" to currentBitrate.toLowerName(),
        "rc.context.currentBitrateDescription" to currentBitrateDescription,
        "rc.context.selectedBitrate" to selectedBitrate.toString(),
        "rc.context.selectedBitrateDescription" to selectedBitrateDescription,
        "rc.context.isPlayingAd" to isPlayingAd.toLowerName(),
        "rc.context.isSeeking" to isSeeking.toLowerName(),
        "rc.context.seekTimeMs" to seekTimeMs.toLowerName(),
        "rc.durationMs" to durationMs.toLowerName(),
    ),
)

/**
 * Error events carry the exception, network, playback-context and codec fields. isFatal and action
 * are lowercased through their toString, while the error code, message and codec fields are passed
 * through unchanged.
 */
private fun PlayerEvent.MediaErrorOccurred.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.exception.errorCode" to errorCode,
        "rc.exception.message" to message,
        "rc.exception.stacktrace" to stacktrace,
        "rc.exception.isFatal" to isFatal.toLowerName(),
        "rc.exception.action" to action.toLowerName(),
        "rc.network.connectionType" to connectionType.toLogstashConnectionTypeName(),
        "rc.network.bandwidthKbps" to bandwidthKbps.toLowerName(),
        "rc.network.bandwidthDescription" to bandwidthKbps.toLogstashBandwidthDescription(),
        "rc.context.isPlayingAd" to isPlayingAd.toLowerName(),
        "rc.context.isSeeking" to isSeeking.toLowerName(),
        "rc.context.seekTimeMs" to seekTimeMs.toLowerName(),
        "rc.context.currentBitrate" to currentBitrate.toLowerName(),
        "rc.context.currentBitrateDescription" to currentBitrateDescription,
        "rc.context.selectedBitrate" to selectedBitrate.toString(),
        "rc.context.selectedBitrateDescription" to selectedBitrateDescription,
        "rc.exception.codec.mimetype" to codecMimetype,
        "rc.exception.codec.identifiant" to codecIdentifiant,
        "rc.exception.codec.isSupported" to codecIsSupported,
    ),
)

/**
 * Here the exception fields may be null. orEmpty turns a null value into "", and
 * action?.toLowerName() does the same for a missing action, so a stop without an error still emits
 * every exception key, each with an empty value.
 */
private fun PlayerEvent.MediaStopped.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.network.connectionType" to connectionType.toLogstashConnectionTypeName(),
        "rc.network.bandwidthKbps" to bandwidthKbps.toLowerName(),
        "rc.network.bandwidthDescription" to bandwidthKbps.toLogstashBandwidthDescription(),
        "rc.context.playerState" to playerState.toLowerName(),
        "rc.context.isPlayingAd" to isPlayingAd.toLowerName(),
        "rc.context.seekTimeMs" to seekTimeMs.toLowerName(),
        "rc.session.startTimestamp" to startTimestamp.toLowerName(),
        "rc.media.isSuccess" to isSuccess.toLowerName(),
        "rc.exception.errorCode" to errorCode.orEmpty(),
        "rc.exception.message" to message.orEmpty(),
        "rc.exception.stacktrace" to stacktrace.orEmpty(),
        "rc.exception.action" to action?.toLowerName().orEmpty(),
    ),
)

/**
 * The fallback stop adds only the ad, player-state and success flags, without any network or
 * exception fields.
 */
private fun PlayerEvent.MediaStoppedFallback.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.context.isPlayingAd" to isPlayingAd.toLowerName(),
        "rc.context.playerState" to playerState.toLowerName(),
        "rc.media.isSuccess" to isSuccess.toLowerName(),
    ),
)

/**
 * Logs the break's roll type, position, ad count and total duration. AdBreakCompleted below emits
 * the same keys.
 */
private fun PlayerEvent.AdBreakStarted.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.adBreak.rollType" to rollType,
        "rc.adBreak.position" to position.toLowerName(),
        "rc.adBreak.numberOfAds" to numberOfAds.toLowerName(),
        "rc.adBreak.durationMs" to durationMs.toLowerName(),
    ),
)

/**
 * The ad's own position goes under rc.ad.position and its break's position under
 * rc.adBreak.position. AdCompleted and AdTapped build the same key set.
 */
private fun PlayerEvent.AdStarted.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.ad.id" to adId,
        "rc.adBreak.rollType" to rollType,
        "rc.adBreak.numberOfAds" to numberOfAds.toLowerName(),
        "rc.ad.position" to adPosition.toLowerName(),
        "rc.adBreak.position" to breakPosition.toLowerName(),
        "rc.ad.durationMs" to durationMs.toLowerName(),
    ),
)

/**
 * Same fields as AdStarted, so only the copied eventType tells the two log entries apart.
 */
private fun PlayerEvent.AdCompleted.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.ad.id" to adId,
        "rc.adBreak.rollType" to rollType,
        "rc.adBreak.numberOfAds" to numberOfAds.toLowerName(),
        "rc.ad.position" to adPosition.toLowerName(),
        "rc.adBreak.position" to breakPosition.toLowerName(),
        "rc.ad.durationMs" to durationMs.toLowerName(),
    ),
)

private fun PlayerEvent.AdTapped.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.ad.id" to adId,
        "rc.adBreak.rollType" to rollType,
        "rc.adBreak.numberOfAds" to numberOfAds.toLowerName(),
        "rc.ad.position" to adPosition.toLowerName(),
        "rc.adBreak.position" to breakPosition.toLowerName(),
        "rc.ad.durationMs" to durationMs.toLowerName(),
    ),
)

private fun PlayerEvent.AdBreakCompleted.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields().plus(
        "rc.adBreak.rollType" to rollType,
        "rc.adBreak.position" to position.toLowerName(),
        "rc.adBreak.numberOfAds" to numberOfAds.toLowerName(),
        "rc.adBreak.durationMs" to durationMs.toLowerName(),
    ),
)

/**
 * Nothing is added beyond the shared media fields.
 */
private fun PlayerEvent.DrmSessionExpired.toLogstashEvent(): LogstashEvent = LogstashEvent(
    eventType = eventType,
    more = mediaInfo.toCommonLogFields(),
)

/**
 * Public entry point. Each branch smart-casts `this` and calls the matching private overload, not
 * this function again. Because the when is an expression with no else, it compiles only while
 * every PlayerEvent subtype is listed, so a new subtype must get a mapper and a branch here.
 */
fun PlayerEvent.toLogstashEvent(): LogstashEvent = when (this) {
    is PlayerEvent.MediaRequested -> toLogstashEvent()
    is PlayerEvent.MediaValidationErrorOccurred -> toLogstashEvent()
    is PlayerEvent.MediaStarted -> toLogstashEvent()
    is PlayerEvent.MediaPrepared -> toLogstashEvent()
    is PlayerEvent.MediaBufferUnderrunResumed -> toLogstashEvent()
    is PlayerEvent.MediaErrorOccurred -> toLogstashEvent()
    is PlayerEvent.MediaStopped -> toLogstashEvent()
    is PlayerEvent.MediaStoppedFallback -> toLogstashEvent()
    is PlayerEvent.AdBreakStarted -> toLogstashEvent()
    is PlayerEvent.AdStarted -> toLogstashEvent()
    is PlayerEvent.AdCompleted -> toLogstashEvent()
    is PlayerEvent.AdTapped -> toLogstashEvent()
    is PlayerEvent.AdBreakCompleted -> toLogstashEvent()
    is PlayerEvent.DrmSessionExpired -> toLogstashEvent()
}

/**
 * String.lowercase uses the invariant locale, so results do not vary by device: true becomes
 * "true" and 42 becomes "42".
 */
private fun Any.toLowerName(): String = toString().lowercase()
