/*
 * Routes coordinator events by type: start decisions reach only the single video observer, and
 * every other event reaches all other registered listeners.
 */
package player.core

class MetaEventRouter : MetaEventHub {
    /**
     * Holds at most one VideoEventObserver; registering another replaces it, and it never gets
     * events other than StartDecision.
     */
    private var primaryClient: CoordinatorListener? = null
    private val clients = mutableListOf<CoordinatorListener>()

    override fun dispatch(event: CoordinatorEvent) {
        when (event) {
            is CoordinatorEvent.StartDecision -> {
                primaryClient?.onEvent(event)
            }
            else -> clients.forEach { it.onEvent(event) }
        }
    }

    override fun addClient(client: CoordinatorListener) {
        when (client) {
            is VideoEventObserver -> {
                primaryClient = client
            }
            else -> {
                // A listener added twice is kept once, so it receives each event once.
                if (client !in clients) clients.add(client)
            }
        }
    }

    override fun removeClient(client: CoordinatorListener) {
        when (client) {
            is VideoEventObserver -> if (primaryClient === client) primaryClient = null
            else -> clients.remove(client)
        }
    }
}
