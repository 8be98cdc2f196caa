/*
 * Declares operations on stored resume timestamps: insert, list newest first, count those after a
 * time, keep only the newest, and clear.
 */
package tv.tou.android.appreview

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ResumeEventsQueries : Transacter {
    fun insertEvent(created_at_in_millis: Long)

    fun getEventsListSortedDesc(): Query<Long>

    fun getValidResumeEventsNumber(
        created_at_in_millis: Long,
    ): Query<Long>

    fun clearUnnecessaryEvents(value: Long)

    fun clearEvents()
}
