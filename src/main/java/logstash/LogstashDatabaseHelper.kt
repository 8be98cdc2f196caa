package logstash

import android.content.Context
import app.database.PlayerDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import media.logstash.db.createDatabase
import media.logstash.db.schema

/**
 * Opens the player's event database (logstash.db): the sessions whose Logstash stop was not sent.
 */
class LogstashDatabaseHelper(context: Context) {
    internal val database: PlayerDatabase = PlayerDatabase::class.createDatabase(
        AndroidSqliteDriver(PlayerDatabase::class.schema(), context, "logstash.db")
    )
}
