/*
 * Declares the database's public face, three query groups plus transactions from Transacter, with
 * construction and schema routed through extensions on the class object to the internal
 * implementation.
 */
package tv.tou.android.datasources.cache

import tv.tou.android.appreview.ResumeEventsQueries
import com.squareup.sqldelight.Transacter
import playbackstatusdb.PlaybackStatusQueries
import com.squareup.sqldelight.db.SqlDriver
import tv.tou.android.appreview.AppReviewDatabaseObjectQueries
import tv.tou.android.datasources.cache.cache.newInstance
import tv.tou.android.datasources.cache.cache.schema

/**
 * Single point for database interactions.
 */
interface OttDatabase : Transacter {
    val playbackStatusQueries: PlaybackStatusQueries
    val appReviewDatabaseObjectQueries: AppReviewDatabaseObjectQueries
    val resumeEventsQueries: ResumeEventsQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = OttDatabase::class.schema

        /**
         * Each call builds a new implementation over the given driver, with its own query listener
         * lists.
         */
        operator fun invoke(driver: SqlDriver): OttDatabase = OttDatabase::class.newInstance(driver)
    }
}
