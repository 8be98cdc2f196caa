/*
 * Keeps a registry of listener functions per message class and logs warnings instead of failing
 * when a register or unregister call would change nothing. Listeners are stored as plain Any
 * values and cast back to typed functions when read. Each change replaces a type's stored list
 * with a new copy rather than editing it in place.
 */
package messaging.service

import app.logging2.Logger
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import kotlin.reflect.KClass
import messaging.api.MessageBus

class MessagingService(private val logger: Logger) : MessageBus {
    // Listeners are stored untyped, keyed by the message type they receive
    private val listenersByType: HashMap<KClass<*>, List<Any>> = HashMap()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getListenersByMessageType(messageType: KClass<out T>): List<(T) -> Unit> =
        listenersByType[messageType]?.map { listener -> listener as (T) -> Unit } ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> register(messageType: KClass<T>, onReceive: Function1<T, Unit>) {
        // A new type first gets an empty list, so the copy below exists and only the duplicate
        // check decides whether to add.
        if (!listenersByType.containsKey(messageType)) {
            listenersByType[messageType] = mutableListOf<Function1<T, Unit>>()
        }
        (listenersByType[messageType]?.toMutableList()?.takeIf { !it.contains(onReceive) }
            ?.let { _listeners ->
                _listeners.add(onReceive as Function1<*, Unit>)
                // Stores the grown copy back; if onReceive was already present, the chain yields
                // null and the warning is logged instead.
                listenersByType[messageType] = _listeners
            }) ?: logger.log(
            LogLevel.WARN,
            LOG_TAG,
            "Cannot register because listener ${onReceive::class.java.simpleName} is already registered"
        )
    }

    override fun <T : Any> unregister(messageType: KClass<T>, onReceive: Function1<T, Unit>) {
        if (!listenersByType.containsKey(messageType)) {
            logger.log(
                level = LogLevel.WARN,
                tag = LOG_TAG,
                message = "Cannot unregister because type ${messageType.java.simpleName} is not registered"
            )
            return
        }

        // Listeners are matched by equality, so the exact function instance used to register must
        // be passed.
        val listeners = getListenersByMessageType(messageType).toMutableList()


        if (!listeners.contains(onReceive)) {
            logger.log(
                level = LogLevel.WARN,
                tag = LOG_TAG,
                message = "Cannot unregister because listener ${onReceive::class.java.simpleName} is not registered"
            )
            return
        }
        // Removing the last listener drops the type's key entirely, so a later unregister for that
        // type hits the not-registered warning.
        if (listeners.size > 1) {
            listeners.remove(onReceive)
            listenersByType[messageType] = listeners.toList()
        } else {
            listenersByType.remove(messageType)
        }
    }

    companion object {
        private val LOG_TAG = DefaultLogServiceTag.create("Service", MessagingService::class.java.simpleName)
    }
}
