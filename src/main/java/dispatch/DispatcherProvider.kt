/*
 * Supplies main and IO coroutine dispatchers as interface defaults, and implementers may override
 * either one.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    val mainDispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
    val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
