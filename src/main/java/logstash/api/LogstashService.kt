package logstash.api

import com.syvetro.fx.logstash.player.models.PlayerEvent

/**
 * The player's Logstash events: those of playback sessions that ended before they could be sent
 * are kept, and sent at the next start of the app.
 */
interface LogstashService {

    /**
     * Sends the events kept from earlier sessions; called once per run, off the main thread.
     */
    suspend fun sendPendingEvents()

    /**
     * Puts one event of the playback session in progress in the Logstash queue, and keeps the session in the
     * event store until its stop is sent.
     */
    suspend fun send(event: PlayerEvent)
}
