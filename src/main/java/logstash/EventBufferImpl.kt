package logstash

import android.content.Context
import app.logging3.EventBuffer
import com.syvetro.fx.logstash.models.Event
import java.io.File

/**
 * Keeps the Logstash entries not sent yet in a file of the app, one JSON object a line, so they
 * survive a restart until an upload succeeds.
 */
class EventBufferImpl(context: Context) : EventBuffer {

    private val file = File(context.filesDir, FILE_NAME)

    override fun add(event: Event) = synchronized(lock) {
        file.appendText(event.json.replace("\n", " ") + "\n")
    }

    /**
     * Keeps the newest [length] entries and drops the older ones.
     */
    override fun trim(length: Long) = synchronized(lock) {
        val events = readLines()
        val kept = events.takeLast(length.coerceIn(0, events.size.toLong()).toInt())
        file.writeText(kept.joinToString("") { it + "\n" })
    }

    override fun getEvents(): List<Event> = synchronized(lock) { readLines().map { Event(it) } }

    override fun getSize(): Long = synchronized(lock) { readLines().size.toLong() }

    private fun readLines(): List<String> =
        if (file.exists()) file.readLines().filter { it.isNotBlank() } else emptyList()

    companion object {
        private const val FILE_NAME = "logstash_events"
        private val lock = Any()
    }
}
