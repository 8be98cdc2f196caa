/*
 * Defines a SQLDelight database holding one table of logstash events at schema version 3, with the
 * full create statement for fresh installs and step-by-step migrations for older ones. The
 * database exposes a single queries object built over the same driver it was given. Fresh installs
 * create every column directly, while upgrades add sessionId and then manifestVersion.
 */
package media.logstash.db

import app.database.PlayerDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class InterruptedMediaDatabase(driver: SqlDriver) : TransacterImpl(driver), PlayerDatabase {
    override val queries: InterruptedMediaQueries = InterruptedMediaQueries(this, driver)

    object Schema : SqlDriver.Schema {
        // Must equal the last migration step handled below; version 3 means both added columns are
        // present.
        override val version: Int
            get() = 3

        override fun create(driver: SqlDriver) {
            driver.execute(
                null,
                """
                    |CREATE TABLE InterruptedMediaLogstashEvent(
                    |    id TEXT PRIMARY KEY,
                    |    eventType TEXT NOT NULL,
                    |    description TEXT NOT NULL,
                    |    type TEXT NOT NULL,
                    |    isDrm INTEGER NOT NULL,
                    |    isLive INTEGER NOT NULL,
                    |    isVideo INTEGER NOT NULL,
                    |    isAdPlaying INTEGER NOT NULL,
                    |    appCode TEXT NOT NULL,
                    |    adsContext TEXT NOT NULL,
                    |    sessionId TEXT NOT NULL,
                    |    manifestVersion TEXT
                    |)
                """.trimMargin(),
                0
            )
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Each step is checked on its own, so an upgrade from 1 to 3 runs both ALTERs in
            // order; existing rows get an empty sessionId to satisfy NOT NULL.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(
                    null, "ALTER TABLE InterruptedMediaLogstashEvent ADD COLUMN sessionId TEXT DEFAULT \"\" NOT NULL", 0
                )
            }
            // Existing rows get a NULL manifestVersion, matching the nullable column in the create
            // statement.
            if (oldVersion <= 2 && newVersion > 2) {
                driver.execute(
                    null,
                    "ALTER TABLE InterruptedMediaLogstashEvent ADD COLUMN manifestVersion TEXT DEFAULT NULL",
                    0
                )
            }
        }
    }
}
