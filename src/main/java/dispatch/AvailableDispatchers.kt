/*
 * Bundles background, IO and UI coroutine dispatchers into one data-class value.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher

data class AvailableDispatchers(
    val background: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val ui: CoroutineDispatcher,
)
