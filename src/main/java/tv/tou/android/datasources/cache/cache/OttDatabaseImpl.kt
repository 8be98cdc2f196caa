/*
 * Builds the database over one driver: each query group gets this instance and the driver, and the
 * nested Schema either creates version 4 tables from scratch or upgrades older ones step by step.
 */
package tv.tou.android.datasources.cache.cache

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import tv.tou.android.datasources.cache.OttDatabase

internal class OttDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), OttDatabase {
  public override val appReviewDatabaseObjectQueries: AppReviewDatabaseObjectQueriesImpl =
      AppReviewDatabaseObjectQueriesImpl(this, driver)

  public override val playbackStatusQueries: PlaybackStatusQueriesImpl =
      PlaybackStatusQueriesImpl(this, driver)

  public override val resumeEventsQueries: ResumeEventsQueriesImpl = ResumeEventsQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // Must match the highest step handled in migrate, which currently covers upgrades up to 4.
    public override val version: kotlin.Int
      get() = 4

    // Creates the current shape directly, already including every column and table the migration
    // steps add.
    public override fun create(driver: SqlDriver): kotlin.Unit {
      driver.execute(null, """
          |CREATE TABLE AppReviewDatabaseObject (
          |    id INTEGER PRIMARY KEY,
          |    emisode_view_count INTEGER NOT NULL DEFAULT 0,
          |    last_show_dialog_try INTEGER NOT NULL DEFAULT 0,
          |    app_review_prompt_view_count INTEGER NOT NULL DEFAULT 0
          |)""".trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE PlaybackStatus (
          |    rcId TEXT NOT NULL,
          |    episodeUrl TEXT NOT NULL,
          |    programKey TEXT NOT NULL,
          |    seekInPercent INTEGER NOT NULL,
          |    seekInSeconds INTEGER NOT NULL,
          |    completionTimeInSeconds INTEGER NOT NULL,
          |    streamCounterType TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    isSyncedWithServer INTEGER DEFAULT 0 NOT NULL,
          |    numberOfUnsyncedSaves INTEGER NOT NULL,
          |    minimalPercentage INTEGER DEFAULT 0 NOT NULL,
          |    PRIMARY KEY(rcId, episodeUrl)
          |)""".trimMargin(), 0)
      // Same statement as the version 4 migration step, so both paths give an identical table.
      driver.execute(null, RESUME_EVENT_TABLE, 0)
    }

    // Blocks run in order, each when the upgrade crosses its version; moving from 2 to 4 skips the
    // first block, adds the prompt column, then creates ResumeEvent.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: kotlin.Int,
      newVersion: kotlin.Int
    ): kotlin.Unit {
      if (oldVersion <= 1 && newVersion > 1) {
        // The old table is dropped without copying its rows into PlaybackStatus.
        driver.execute(null, "DROP TABLE IF EXISTS MediaPlaybackStatus", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS PlaybackStatus (
            |    rcId TEXT NOT NULL,
            |    episodeUrl TEXT NOT NULL,
            |    programKey TEXT NOT NULL,
            |    seekInPercent INTEGER NOT NULL,
            |    seekInSeconds INTEGER NOT NULL,
            |    completionTimeInSeconds INTEGER NOT NULL,
            |    streamCounterType TEXT NOT NULL,
            |    createdAt TEXT NOT NULL,
            |    isSyncedWithServer INTEGER DEFAULT 0 NOT NULL,
            |    numberOfUnsyncedSaves INTEGER NOT NULL,
            |    minimalPercentage INTEGER DEFAULT 0 NOT NULL,
            |    PRIMARY KEY(rcId, episodeUrl)
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        // The NOT NULL column needs a default here, since SQLite fills existing rows with it.
        driver.execute(null, "ALTER TABLE AppReviewDatabaseObject ADD COLUMN app_review_prompt_view_count INTEGER NOT NULL DEFAULT 0",
            0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        // IF NOT EXISTS in the shared statement lets this step run on a database that already has
        // the table.
        driver.execute(null, RESUME_EVENT_TABLE, 0)
      }
    }

    // The app resumes that ResumeEventsQueriesImpl records and counts.
    private const val RESUME_EVENT_TABLE: String =
        "CREATE TABLE IF NOT EXISTS ResumeEvent (id INTEGER PRIMARY KEY AUTOINCREMENT, created_at_in_millis INTEGER NOT NULL)"
  }
}
