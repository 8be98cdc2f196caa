package tv.tou.android.datasources.cache.database

import android.content.Context
import bo.d_2
import tv.tou.android.datasources.cache.OttDatabase

class OttDatabaseBuilder(private val context: Context) {
    fun build(): OttDatabase {
        // Each call returns a new OttDatabase over the file named ott.db.
        return OttDatabase(d_2(OttDatabase.schema, context, "ott.db"))
    }
}
