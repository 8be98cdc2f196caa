package je

/** A change of the player's state, posted on the [EventBus] while a video plays. */
class PlayerEvent(val type: Type) {

    enum class Type { BUFFERING, READY, PLAYING, PAUSED, ENDED, ERROR }
}
