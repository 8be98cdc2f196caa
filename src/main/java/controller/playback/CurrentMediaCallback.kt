/*
 * Holds five supplier functions for position, durations, live offset and segment count. Each
 * getter returns the function itself, so callers invoke it for a current value.
 */
package controller.playback

data class CurrentMediaCallback(
    private val getPositionInMs: () -> Long,
    private val getDurationInMs: () -> Long,
    private val getWindowDurationInMs: () -> Long,
    private val getLiveOffsetInMs: () -> Long,
    private val getSegmentCount: () -> Int,
) {
    fun getDurationInMs() = getDurationInMs

    fun getLiveOffsetInMs() = getLiveOffsetInMs

    fun getPositionInMs() = getPositionInMs

    fun getSegmentCount() = getSegmentCount

    fun getWindowDurationInMs() = getWindowDurationInMs
}
