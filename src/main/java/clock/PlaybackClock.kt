package clock

/**
 * Keeps track of the cast playback time.
 */
interface PlaybackClock {

    /**
     * Returns the current playback position.
     */
    fun getPosition(): Long

    /**
     * Returns the playback duration.
     */
    fun getDuration(): Long
}
