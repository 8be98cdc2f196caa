package session

import java.util.UUID

/**
 * A new random id for this run of the app.
 */
fun createSessionId(): String = UUID.randomUUID().toString()
