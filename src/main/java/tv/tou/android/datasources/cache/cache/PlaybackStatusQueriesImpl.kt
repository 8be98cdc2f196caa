/*
 * Runs the PlaybackStatus SQL, keyed by user id (rcId). The four reads return live Query objects
 * built by RecordQuery, and every write goes through the driver and then notifies the listener
 * list. Rows map to PlaybackStatusRecord by column position, so the columns string, the record
 * mapper and the insert's bind order must stay in step.
 */
package tv.tou.android.datasources.cache.cache

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import playbackstatusdb.PlaybackStatusQueries
import playbackstatusdb.PlaybackStatusRecord

/**
 * The PlaybackStatus table's statements over the driver; every write notifies the live queries of
 * the table so that they run again.
 */
internal class PlaybackStatusQueriesImpl(
  private val database: OttDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlaybackStatusQueries {
  /**
   * Holds the listeners of every live query over this table. The copy-on-write list lets a
   * listener register or leave while a notification is iterating over it.
   */
  internal val playbackStatusQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * This column order fixes the cursor index that record reads and the parameter position that the
   * insert binds.
   */
  private val columns = "rcId, episodeUrl, programKey, seekInPercent, seekInSeconds, completionTimeInSeconds, " +
      "streamCounterType, createdAt, isSyncedWithServer, numberOfUnsyncedSaves, minimalPercentage"

  /**
   * Each !! throws on a NULL column. isSyncedWithServer is stored as 0 or 1, and only 1 reads as
   * true.
   */
  private fun record(cursor: SqlCursor) = PlaybackStatusRecord(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getLong(3)!!,
    cursor.getLong(4)!!,
    cursor.getLong(5)!!,
    cursor.getString(6)!!,
    cursor.getString(7)!!,
    cursor.getLong(8)!! == 1L,
    cursor.getLong(9)!!,
    cursor.getLong(10)!!
  )

  /** A SELECT of whole rows whose WHERE clause binds [arguments] in order. */
  private inner class RecordQuery(
    private val identifier: Int,
    private val where: String,
    private val arguments: List<String>
  ) : Query<PlaybackStatusRecord>(playbackStatusQueries, ::record) {
    // The identifier keys the driver's prepared statement. Each query method passes its own fixed
    // number, so one identifier always maps to one SQL text.
    override fun execute(): SqlCursor = driver.executeQuery(identifier,
        "SELECT $columns FROM PlaybackStatus WHERE $where", arguments.size) {
      // SQL parameters are 1-based, so the arguments [a, b] bind to positions 1 and 2.
      arguments.forEachIndexed { index, argument -> bindString(index + 1, argument) }
    }
  }

  override fun getPlaybackStatusByEpisodeUrl(rcId: String, episodeUrl: String): Query<PlaybackStatusRecord> =
      RecordQuery(1, "rcId = ? AND episodeUrl = ?", listOf(rcId, episodeUrl))

  override fun getPlaybackStatusByProgramKey(rcId: String, programKey: String): Query<PlaybackStatusRecord> =
      RecordQuery(2, "rcId = ? AND programKey = ?", listOf(rcId, programKey))

  override fun getUnsyncedPlaybackStatus(rcId: String): Query<PlaybackStatusRecord> =
      RecordQuery(3, "rcId = ? AND isSyncedWithServer = 0", listOf(rcId))

  override fun getSyncedPlaybackStatuses(rcId: String, programKey: String): Query<PlaybackStatusRecord> =
      RecordQuery(4, "rcId = ? AND programKey = ? AND isSyncedWithServer = 1", listOf(rcId, programKey))

  override fun insertOrUpdatePlaybackStatus(
    rcId: String,
    episodeUrl: String,
    showUrl: String,
    seekInPercent: Long,
    seekInSeconds: Long,
    completionTimeInSeconds: Long,
    streamCounterName: String,
    createdAt: String,
    isSynced: Boolean,
    minimalPercentage: Long,
    numberOfUnsyncedSaves: Long
  ) {
    // REPLACE over the (rcId, episodeUrl) key keeps one row per user and episode.
    driver.execute(5, "REPLACE INTO PlaybackStatus($columns) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11) {
      bindString(1, rcId)
      bindString(2, episodeUrl)
      // showUrl is stored in the programKey column, which getPlaybackStatusByProgramKey and
      // getSyncedPlaybackStatuses filter on.
      bindString(3, showUrl)
      bindLong(4, seekInPercent)
      bindLong(5, seekInSeconds)
      bindLong(6, completionTimeInSeconds)
      bindString(7, streamCounterName)
      bindString(8, createdAt)
      // The Boolean is written as 1 or 0, matching the read in record and the 0/1 filters of the
      // queries.
      bindLong(9, if (isSynced) 1L else 0L)
      // Binding follows column order, not parameter order: numberOfUnsyncedSaves goes to position
      // 10 and minimalPercentage to position 11.
      bindLong(10, numberOfUnsyncedSaves)
      bindLong(11, minimalPercentage)
    }
    // Without this notification, live queries on the table would keep showing the row as it was
    // before the write.
    notifyQueries(5) { database.playbackStatusQueries.playbackStatusQueries }
  }

  /**
   * Shared by the writes that take only strings: it binds each argument in order, then notifies
   * listeners the same way the insert does.
   */
  private fun update(identifier: Int, sql: String, vararg arguments: String) {
    driver.execute(identifier, sql, arguments.size) {
      arguments.forEachIndexed { index, argument -> bindString(index + 1, argument) }
    }
    notifyQueries(identifier) { database.playbackStatusQueries.playbackStatusQueries }
  }

  override fun deletePlaybackStatus(rcId: String, episodeUrl: String) =
      update(6, "DELETE FROM PlaybackStatus WHERE rcId = ? AND episodeUrl = ?", rcId, episodeUrl)

  override fun setPlaybackStatusToSynced(rcId: String, episodeUrl: String) =
      update(7, "UPDATE PlaybackStatus SET isSyncedWithServer = 1 WHERE rcId = ? AND episodeUrl = ?", rcId, episodeUrl)

  override fun setNumberOfUnsyncedSavesToZero(rcId: String, episodeUrl: String) =
      update(8, "UPDATE PlaybackStatus SET numberOfUnsyncedSaves = 0 WHERE rcId = ? AND episodeUrl = ?", rcId, episodeUrl)

  /**
   * Removes only this rcId's rows and leaves other users' statuses in place.
   */
  override fun deleteAll(rcId: String) = update(9, "DELETE FROM PlaybackStatus WHERE rcId = ?", rcId)
}
