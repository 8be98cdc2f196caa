package logstash

import app.logging3.LogstashSender
import app.logstash.toLogstashEvent
import app.playerevents.EventStore
import com.syvetro.fx.logstash.player.models.PlayerEvent
import logstash.api.LogstashService
import result.Result

/**
 * Sends the player events that the event store kept from playback sessions that ended before
 * they were sent: each goes into the Logstash sender's queue, the store is emptied, and the
 * queue is sent.
 */
class LogstashServiceImpl(
    private val logstashSender: LogstashSender,
    private val eventStore: EventStore<PlayerEvent>,
) : LogstashService {

    override suspend fun sendPendingEvents() {
        val events = (eventStore.events as? Result.Success)?.data ?: return
        if (events.isEmpty()) return
        events.forEach { logstashSender.enqueueEvent(it.toLogstashEvent()) }
        eventStore.clear()
        logstashSender.sendEvent(forceSend = true)
    }

    override suspend fun send(event: PlayerEvent) {
        eventStore.add(event)
        logstashSender.enqueueEvent(event.toLogstashEvent())
    }
}
