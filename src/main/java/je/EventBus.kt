package je

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each posted event to the listeners registered for its class, in the order they registered. */
class EventBus {

    private val listeners = HashMap<Class<*>, CopyOnWriteArrayList<EventListener<*>>>()

    @Synchronized
    fun <T> register(type: Class<T>, listener: EventListener<T>) {
        listeners.getOrPut(type) { CopyOnWriteArrayList() }.add(listener)
    }

    @Synchronized
    fun <T> unregister(type: Class<T>, listener: EventListener<T>?) {
        listeners[type]?.remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> post(event: T) {
        val registered = synchronized(this) { listeners[event.javaClass] } ?: return
        registered.forEach { (it as EventListener<T>).onEvent(event) }
    }
}
