/*
 * Enqueues playback status work when the observed lifecycle starts and again when it stops.
 */
package tv.tou.android.playbackstatusworker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PlaybackStatusApplicationLifecycle(private val playbackStatusWorkScheduler: PlaybackStatusWorkScheduler) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        playbackStatusWorkScheduler.enqueue()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Because onStop also enqueues, enqueue runs on each start and on each stop.
        playbackStatusWorkScheduler.enqueue()
    }
}
