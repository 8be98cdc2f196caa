package app.analytics

/**
 * Lists user and playback events, each paired with the string that getApiValue returns. SIGNED_IN
 * and SIGNED_OUT use a space where the constant names have an underscore.
 */
enum class UserEvent(private val apiValue: String) {
    LOADED("LOADED"),
    SIGNED_IN("SIGNED IN"),
    SIGNED_OUT("SIGNED OUT"),
    SUBSCRIBED("SUBSCRIBED"),
    UNSUBSCRIBED("UNSUBSCRIBED"),
    PLAYED("PLAYED"),
    STARTED("STARTED"),
    SKIPPED("SKIPPED"),
    STREAMED("STREAMED"),
    COMPLETED("COMPLETED"),
    PINGED("PINGED"),
    BUFFERED("BUFFERED"),
    PAUSED("PAUSED"),
    WATCHED("WATCHED");

    fun getApiValue(): String = apiValue
}
