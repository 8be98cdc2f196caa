package clockimpl

import android.os.SystemClock
import clock.PlaybackClock

/**
 * The media analytics' clock (PlaybackEventListenerModule.provideTimeService, one per injection):
 * the position is the wall-clock time, which is where a live stream stands; the duration is the
 * time since this clock was created. Both in milliseconds.
 */
class PlaybackClockImpl : PlaybackClock {

    private val createdAt = SystemClock.elapsedRealtime()

    override fun getPosition(): Long = System.currentTimeMillis()

    override fun getDuration(): Long = SystemClock.elapsedRealtime() - createdAt
}
