/*
 * A single action run by calling execute from a coroutine.
 */
package player.core

interface SuspendAction {
    suspend fun execute()
}
