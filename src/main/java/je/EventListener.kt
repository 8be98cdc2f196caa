package je

/** Receives the events of one class that the [EventBus] it is registered on posts. */
interface EventListener<T> {
    fun onEvent(event: T)
}
