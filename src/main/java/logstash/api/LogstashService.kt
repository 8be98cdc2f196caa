package logstash.api

/**
 * The player's Logstash events: those of playback sessions that ended before they could be sent
 * are kept, and sent at the next start of the app.
 */
interface LogstashService {

    /**
     * Sends the events kept from earlier sessions; called once per run, off the main thread.
     */
    suspend fun sendPendingEvents()
}
