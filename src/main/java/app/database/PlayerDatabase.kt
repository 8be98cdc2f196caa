package app.database

import app.storage.InterruptedMediaLogstashEventQueries
import com.squareup.sqldelight.Transacter

/**
 * The player's event database: one table of the media sessions whose Logstash stop was not sent.
 */
internal interface PlayerDatabase : Transacter {
    val queries: InterruptedMediaLogstashEventQueries
}
