package g9

import je.PlayerEvent
import timber.log.Timber

/** Writes each player event to the program's log. */
class VideoEventLogger {

    fun log(event: PlayerEvent) = Timber.d("Player event %s", event.type)
}
