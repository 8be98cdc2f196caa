package app.events

/**
 * Hands a value to every listener registered for it.
 */
class EventListenerRegistry<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    fun notifyListeners(value: T) {
        listeners.toList().forEach { it(value) }
    }
}
