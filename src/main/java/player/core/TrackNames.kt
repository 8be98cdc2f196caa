/*
 * Gathers the string resource ids used to label tracks in the player. They cover English and
 * French, their described-video variants and an unknown-language fallback. They also cover an
 * automatic quality choice and fixed quality labels from 224p to 1080p.
 */
package player.core

import ca.cbc.android.cbctv.R

/** The names the player menu gives audio, caption and quality tracks. */
object TrackNames {
    val english = R.string.player_track_english
    val french = R.string.player_track_french
    val englishDescribedVideo = R.string.player_track_english_described_video
    val frenchDescribedVideo = R.string.player_track_french_described_video
    val unknownLanguage = R.string.player_track_unknown_language
    val qualityAuto = R.string.player_quality_auto
    val quality224p = R.string.player_quality_224p
    val quality240p = R.string.player_quality_240p
    val quality270p = R.string.player_quality_270p
    val quality360p = R.string.player_quality_360p
    val quality480p = R.string.player_quality_480p
    val quality540p = R.string.player_quality_540p
    val quality720p = R.string.player_quality_720p
    val quality1080p = R.string.player_quality_1080p
}
