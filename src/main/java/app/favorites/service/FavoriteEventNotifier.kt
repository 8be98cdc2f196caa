package app.favorites.service

/**
 * Narrow interface: holders can announce changes but cannot register or unregister listeners.
 */
interface FavoriteEventNotifier {

    /**
     * Notify all registered listeners that a favorite state has changed.
     */
    fun notifyListeners()
}
