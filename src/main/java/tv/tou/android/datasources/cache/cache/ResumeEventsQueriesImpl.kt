/*
 * Keeps resume timestamps in a ResumeEvent table through an SQLDelight driver. Each read returns a
 * Query whose listeners are kept in one of two copy-on-write lists. Each write runs its SQL and
 * then notifies both lists, so observers of either read run it again.
 */
package tv.tou.android.datasources.cache.cache

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import tv.tou.android.appreview.ResumeEventsQueries

internal class ResumeEventsQueriesImpl(
    private val database: OttDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), ResumeEventsQueries {
    /**
     * Active sorted-list queries are kept here so that writes can notify them; copy-on-write lets
     * a listener register while a notification is in progress.
     */
    internal val getEventsListSortedDesc: MutableList<Query<*>> = copyOnWriteList()

    internal val getValidResumeEventsNumber: MutableList<Query<*>> = copyOnWriteList()

    override fun insertEvent(created_at_in_millis: Long) {
        driver.execute(902778349, """
            |INSERT INTO ResumeEvent(created_at_in_millis)
            |    VALUES (?)
            """.trimMargin(), 1) {
            bindLong(1, created_at_in_millis)
        }
        // Both lists are notified because a new row changes the sorted list and can raise the
        // count.
        notifyQueries(902778349) { database.resumeEventsQueries.getEventsListSortedDesc + database.resumeEventsQueries.getValidResumeEventsNumber }
    }

    override fun getEventsListSortedDesc(): Query<Long> = Query(-730982233, getEventsListSortedDesc, driver, "ResumeEvents.sq", "getEventsListSortedDesc", """
  |SELECT created_at_in_millis FROM ResumeEvent ORDER BY created_at_in_millis DESC
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

    /**
     * Counts only rows strictly newer than the argument: with rows at 100, 200 and 300 and an
     * argument of 200, the result is 1.
     */
    override fun getValidResumeEventsNumber(created_at_in_millis: Long): Query<Long> = GetValidResumeEventsNumberQuery(created_at_in_millis) { cursor ->
    cursor.getLong(0)!!
  }

    // Keeps only the `value` most recent events.
    override fun clearUnnecessaryEvents(value: Long) {
        // The subquery selects the ids of the newest value rows. With five rows and a value of 3,
        // the two oldest rows are deleted; a value of 0 deletes every row, and in SQLite a
        // negative LIMIT keeps them all.
        driver.execute(910128310, """
        |DELETE FROM ResumeEvent WHERE id NOT IN (
        |        SELECT id FROM ResumeEvent
        |        ORDER BY created_at_in_millis DESC
        |        LIMIT ?
        |    )
        """.trimMargin(), 1) {
            bindLong(1, value)
        }
        notifyQueries(910128310) { database.resumeEventsQueries.getEventsListSortedDesc + database.resumeEventsQueries.getValidResumeEventsNumber }
    }

    override fun clearEvents() {
        driver.execute(-954951598, """DELETE FROM ResumeEvent""", 0)
        notifyQueries(-954951598) { database.resumeEventsQueries.getEventsListSortedDesc + database.resumeEventsQueries.getValidResumeEventsNumber }
    }

    private inner class GetValidResumeEventsNumberQuery<out T : Any>(
        val created_at_in_millis: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(getValidResumeEventsNumber, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(1020490601, """
    |SELECT COUNT(*) FROM ResumeEvent
    |    WHERE created_at_in_millis > ?
    """.trimMargin(), 1) {
            bindLong(1, created_at_in_millis)
        }

        override fun toString(): String = "ResumeEvents.sq:getValidResumeEventsNumber"
    }
}
