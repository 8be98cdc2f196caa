/*
 * Contract for sending coordinator events to listeners and registering or unregistering them.
 */
package player.core

interface MetaEventHub {
    fun dispatch(event: CoordinatorEvent)
    fun addClient(client: CoordinatorListener)
    fun removeClient(client: CoordinatorListener)
}
