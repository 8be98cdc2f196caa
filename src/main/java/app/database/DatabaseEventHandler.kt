package app.database

import com.syvetro.fx.logstash.database.models.DatabaseEvent
import result.Result

/**
 * Sends a database event; the result tells whether it was sent.
 */
interface DatabaseEventHandler {
    suspend fun handle(event: DatabaseEvent): Result<Boolean>
}
