package app.favorites.service

/**
 * Extends the notifier, so one object both keeps listeners and fires them.
 */
interface FavoriteEventRegistry : FavoriteEventNotifier {

    /**
     * Register a callback to be invoked when favorites change.
     */
    fun register(
        uniqueKey: String,
        onUpdated: () -> Unit,
    )

    /**
     * Unregister the callback registered under [uniqueKey].
     */
    fun unregister(uniqueKey: String)
}
