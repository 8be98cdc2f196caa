package messaging.api

import kotlin.reflect.KClass

/**
 * Hands each message to the listeners registered for its type.
 */
interface MessageBus {

    fun <T : Any> register(messageType: KClass<T>, onReceive: (T) -> Unit)

    fun <T : Any> unregister(messageType: KClass<T>, onReceive: (T) -> Unit)
}
