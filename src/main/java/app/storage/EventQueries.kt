package app.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * <p>
 *   A [Transacter] with methods to insert, select
 *   and delete rows of the event database.
 * </p>
 */
@androidx.annotation.Keep
interface EventQueries : Transacter {
    /**
     * mapper turns each row's String and nullable Long into one T.
     */
    fun <T : Any> mapQuery(mapper: (String, Long?) -> T): Query<T>

    fun insert(message: String?, timestamp: Long)
    fun deleteById(id: Long)
    /**
     * Wrapped in a Query, so it is read when the query executes.
     */
    fun getLastInsertRowId(): Query<Long>
}
