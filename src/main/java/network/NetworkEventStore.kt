package network

import app.logging2.AnalyticsListener
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The network calls made since the start, for the easter egg's network dispatcher: it hears the same network events as
 * the other analytics listeners and keeps each, in order, under an id of its own.
 */
class NetworkEventStore : AnalyticsListener {

    private val recorded = CopyOnWriteArrayList<RecordedNetworkEvent>()

    val events: List<RecordedNetworkEvent>
        get() = recorded

    override fun onNetworkEvent(event: NetworkEvent) {
        synchronized(recorded) { recorded.add(RecordedNetworkEvent(recorded.size.toString(), event)) }
    }
}

/** One kept network call; [id] is its place in the store. */
data class RecordedNetworkEvent(val id: String, val event: NetworkEvent) {
    val url: String
        get() = event.url
}

/** How the dispatcher's screens reach the graph's one store. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NetworkEventStoreEntryPoint {
    fun networkEventStore(): NetworkEventStore
}
