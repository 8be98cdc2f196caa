/*
 * Runs the SQL for the logstash event table through the driver: one select that maps each row into
 * an event object, plus insert, update, delete and clear statements. The select returns a Query
 * registered in queryList. After each write executes, it calls notifyQueries on the list held by
 * the database's queries object, so live select results are told to re-run. SELECT * is read by
 * column index, so the table's column order and the cursor indexes must stay in step.
 */
package media.logstash.db

import app.storage.InterruptedMediaLogstashEvent
import app.storage.InterruptedMediaLogstashEventQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlDriver

internal class InterruptedMediaQueries(
    private val database: InterruptedMediaDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), InterruptedMediaLogstashEventQueries {
    /**
     * Holds the Query objects created by mapSelectAll that write notifications reach; a
     * copy-on-write list tolerates changes while it is being iterated.
     */
    val queryList: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Supplies a mapper that passes each positional column straight into the event constructor by
     * name.
     */
    override fun selectAll(): Query<InterruptedMediaLogstashEvent> = mapSelectAll(
        { id, eventType, description, type, isDrm, isLive, isVideo, isAdPlaying, appCode, adsContext, sessionId, manifestVersion ->
            InterruptedMediaLogstashEvent(
                id = id,
                eventType = eventType,
                description = description,
                type = type,
                isDrm = isDrm,
                isLive = isLive,
                isVideo = isVideo,
                isAdPlaying = isAdPlaying,
                appCode = appCode,
                adsContext = adsContext,
                sessionId = sessionId,
                manifestVersion = manifestVersion
            )
        })

    /**
     * Reads columns by position 0 to 11 in table order. The four flag columns come back as Long
     * and are narrowed to Int. Only manifestVersion, at index 11, may be null, and the !! on every
     * other column throws if a row holds NULL there. The numeric identifier, file name and label
     * identify this query to the driver.
     */
    fun <T : Any> mapSelectAll(mapper: (String, String, String, String, Int, Int, Int, Int, String, String, String, String?) -> T): Query<T> = Query(
        1146870554,
        queryList,
        driver,
        "PlayersLogstashEvents.sq",
        "selectAll",
        "SELECT * FROM InterruptedMediaLogstashEvent",
        { cursor ->
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getString(3)!!,
                cursor.getLong(4)!!.toInt(),
                cursor.getLong(5)!!.toInt(),
                cursor.getLong(6)!!.toInt(),
                cursor.getLong(7)!!.toInt(),
                cursor.getString(8)!!,
                cursor.getString(9)!!,
                cursor.getString(10)!!,
                cursor.getString(11)
            )
        }
    )

    override fun insert(
        id: String,
        eventType: String,
        description: String,
        type: String,
        isDrm: Int,
        isLive: Int,
        isVideo: Int,
        isAdPlaying: Int,
        appCode: String,
        adsContext: String,
        sessionId: String,
        manifestVersion: String?
    ) {
        // Binds the 12 parameters in column order, widening the Int flags to Long and binding a
        // null manifestVersion as SQL NULL; reusing an existing id breaks the primary key
        // constraint.
        driver.execute(
            identifier = -1978607050,
            sql = """
            |INSERT INTO InterruptedMediaLogstashEvent(id, eventType, description, type, isDrm, isLive, isVideo, isAdPlaying, appCode, adsContext, sessionId, manifestVersion)
            |    VALUES (?,?,?,?,?,?,?,?,?,?,?,?)
            """.trimMargin(),
            parameters = 12,
            binders = {
                bindString(1, id)
                bindString(2, eventType)
                bindString(3, description)
                bindString(4, type)
                bindLong(5, isDrm.toLong())
                bindLong(6, isLive.toLong())
                bindLong(7, isVideo.toLong())
                bindLong(8, isAdPlaying.toLong())
                bindString(9, appCode)
                bindString(10, adsContext)
                bindString(11, sessionId)
                bindString(12, manifestVersion)
            }
        )
        // Uses the same identifier as the execute call, so listeners tied to this statement are
        // matched; the list is read lazily through the lambda.
        notifyQueries(
            -1978607050,
            { database.queries.queryList }
        )
    }

    override fun updateManifestVersion(
        manifestVersion: String?,
        id: String
    ) {
        // Sets manifestVersion, with null allowed, on the row whose id matches; an unknown id
        // changes no rows.
        driver.execute(
            identifier = -189644747,
            sql = """
            |UPDATE InterruptedMediaLogstashEvent
            |    SET manifestVersion = ?
            |    WHERE id = ?
            """.trimMargin()
        , parameters = 2) {
            bindString(1, manifestVersion)
            bindString(2, id)
        }
        // Notification fires whether or not a row was actually updated.
        notifyQueries(-189644747
         , { database.queries.queryList})
    }

    override fun updateAdPlaying(
        isAdPlaying: Int,
        id: String
    ) {
        // Writes the flag as a Long into the single row keyed by id; an unknown id changes
        // nothing.
        driver.execute(
            identifier = -541744407,
            sql = """
            |UPDATE InterruptedMediaLogstashEvent
            |    SET isAdPlaying = ?
            |    WHERE id = ?
            """.trimMargin()
        , parameters = 2) {
            bindLong(1, isAdPlaying.toLong())
            bindString(2, id)
        }
        notifyQueries(-541744407
         , { database.queries.queryList})
    }

    override fun deleteById(id: String) {
        // Deleting an unknown id is a no-op, but listeners are still notified below.
        driver.execute(
            identifier = 2125957963,
            sql = "DELETE FROM InterruptedMediaLogstashEvent WHERE id = ?",
            parameters = 1
        ) {
            bindString(1, id)
        }
        notifyQueries(
            2125957963,
            {database.queries.queryList}
        )
    }

    override fun clear() {
        // Empties the whole table with no bound parameters; selectAll listeners are then notified
        // like for the other writes.
        driver.execute(17762530, "DELETE FROM InterruptedMediaLogstashEvent", 0)
            notifyQueries(17762530) {  this@InterruptedMediaQueries.database.queries.queryList }
    }
}
