package auth

/**
 * Hands out the user's session where it is needed after the graph is built.
 */
fun interface AuthProvider {
    fun getSession(): AuthSession
}
