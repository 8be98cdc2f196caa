/*
 * Turns player quality and stream type enum values into the text labels used in Logstash events,
 * through internal extensions that delegate to private exhaustive when mappings.
 */
package app.player.logstash

import player.core.Bitrate
import player.core.StreamType

internal fun Bitrate.Quality.qualityLabel(): String = qualityLabelOf(this)

internal fun player.core.StreamType.streamTypeLabel(): String = streamTypeLabelOf(this)

/**
 * Labels drop the LD_/HD_ prefix. There is no else branch, so any new Quality value must be mapped
 * here before this compiles.
 */
private fun qualityLabelOf(q: Bitrate.Quality): String = when (q) {
    Bitrate.Quality.AUTO -> "AUTO"
    Bitrate.Quality.LD_360P -> "360P"
    Bitrate.Quality.LD_270P -> "270P"
    Bitrate.Quality.LD_224P -> "224P"
    Bitrate.Quality.LD_240P -> "240P"
    Bitrate.Quality.LD_480P -> "480P"
    Bitrate.Quality.LD_540P -> "540P"
    Bitrate.Quality.HD_1080P -> "1080P"
    Bitrate.Quality.HD_720P -> "720P"
}

/**
 * VOD is written as "on_demand", and the other values as lowercase names.
 */
private fun streamTypeLabelOf(streamType: player.core.StreamType): String =
    when (streamType) {
        StreamType.QUICKTURN -> "quickturn"
        StreamType.LIVE -> "live"
        StreamType.VOD -> "on_demand"
        StreamType.LIVE_EVENT -> "live_event"
    }
