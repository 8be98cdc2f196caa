package g9

import android.app.Application
import je.PlayerEvent
import timber.log.Timber

/**
 * Reports the player's events with the video's tracking data (the analytics collector is an
 * outside service, not rebuilt: each report goes to the program's log).
 */
class PlayerEventTracker(private val trackingData: Map<String, String>, private val application: Application) {

    fun track(event: PlayerEvent) = Timber.i("%s tracks %s with %s", application.packageName, event.type, trackingData)
}
