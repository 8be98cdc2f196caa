/*
 * Opens the app's SQLDelight database as an Android SQLite file named ott.db, creating it from
 * OttDatabase.Schema when needed.
 */
package tv.tou.android.datasources.cache.database

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import tv.tou.android.datasources.cache.OttDatabase

class OttDatabaseBuilder(private val context: Context) {
    fun build(): OttDatabase {
        return OttDatabase(AndroidSqliteDriver(OttDatabase.Schema, context, "ott.db"))
    }
}
