/*
 * Maps the app's quality levels to player bitrate qualities and maps those back to label resource
 * ids, with the public extensions delegating to private when-expressions.
 */
package app.player.menu

import app.quality.QualityLevel
import player.core.Bitrate
import tv.tou.android.video.VideoResources

fun QualityLevel.toPlayerQuality(): Bitrate.Quality = mapToTrackQuality()

fun Bitrate.Quality.toQualityLabelRes(): Int = mapToLabelResource()

/**
 * Each of the four levels maps to exactly one quality, e.g. MEDIUM to HD_720P; the exhaustive when
 * stops compiling if a level is added.
 */
private fun QualityLevel.mapToTrackQuality(): Bitrate.Quality =
    when (this) {
        QualityLevel.AUTOMATIC -> Bitrate.Quality.AUTO
        QualityLevel.LOW -> Bitrate.Quality.LD_540P
        QualityLevel.MEDIUM -> Bitrate.Quality.HD_720P
        QualityLevel.HIGH -> Bitrate.Quality.HD_1080P
    }

/**
 * Only the four qualities reachable from QualityLevel get a label, so QualityLevel.HIGH maps to
 * HD_1080P and back to the high label, while LD_360P gives 0 to setSelectedIndex.
 */
private fun Bitrate.Quality.mapToLabelResource(): Int =
    when (this) {
        Bitrate.Quality.LD_540P -> VideoResources.qualityLowLabel
        Bitrate.Quality.HD_720P -> VideoResources.qualityMediumLabel
        Bitrate.Quality.HD_1080P -> VideoResources.qualityHighLabel
        Bitrate.Quality.AUTO -> VideoResources.qualityAutoLabel
        // These qualities have no label.
        Bitrate.Quality.LD_224P,
        Bitrate.Quality.LD_240P,
        Bitrate.Quality.LD_270P,
        Bitrate.Quality.LD_360P,
        Bitrate.Quality.LD_480P,
        -> 0
    }
