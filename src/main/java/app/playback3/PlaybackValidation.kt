/*
 * A closed set of playback validation states: pending, ok, skipped, or an error carrying its
 * exception.
 */
package app.playback3

sealed class PlaybackValidation {
    object PlaybackValidationPending : PlaybackValidation()
    object PlaybackValidationOk : PlaybackValidation()
    data class PlaybackValidationError(val exception: Exception): PlaybackValidation()
    object PlaybackValidationSkipped : PlaybackValidation()
}
