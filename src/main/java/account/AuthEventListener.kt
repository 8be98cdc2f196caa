package account

/**
 * Tells, under a unique key, whether the user is signed in each time that changes.
 */
interface AuthEventListener {
    fun register(uniqueId: String, onStateChanged: (Boolean) -> Unit)

    fun unregister(uniqueId: String)
}
