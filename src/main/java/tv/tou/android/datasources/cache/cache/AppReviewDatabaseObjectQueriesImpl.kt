/*
 * Runs the two statements on the app-review table: a one-row select mapped into an
 * AppReviewDatabaseObject, and an upsert that always targets id 1. After each upsert, queries
 * registered in the getObject list are told to re-run.
 */
package tv.tou.android.datasources.cache.cache

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlDriver
import tv.tou.android.appreview.AppReviewDatabaseObject
import tv.tou.android.appreview.AppReviewDatabaseObjectQueries

internal class AppReviewDatabaseObjectQueriesImpl(
  private val database: OttDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AppReviewDatabaseObjectQueries {
  internal val getObject: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 3, matching the table's column order; the migration that
   * adds app_review_prompt_view_count appends it last, so upgraded tables keep the same order.
   */
  public override fun <T : kotlin.Any> getObject(mapper: (
    id: kotlin.Long,
    emisode_view_count: kotlin.Long,
    last_show_dialog_try: kotlin.Long,
    app_review_prompt_view_count: kotlin.Long
  ) -> T): Query<T> = Query(-358398476, getObject, driver, "AppReviewDatabaseObject.sq",
      "getObject", """
  |SELECT *
  |    FROM AppReviewDatabaseObject
  |    LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public override fun getObject(): Query<AppReviewDatabaseObject> = getObject { id,
      emisode_view_count, last_show_dialog_try, app_review_prompt_view_count ->
    AppReviewDatabaseObject(
      id,
      emisode_view_count,
      last_show_dialog_try,
      app_review_prompt_view_count
    )
  }

  public override fun updateObject(
    emisode_view_count: kotlin.Long,
    last_show_dialog_try: kotlin.Long,
    app_review_prompt_view_count: kotlin.Long
  ): kotlin.Unit {
    // REPLACE with the fixed id 1 inserts that row if missing or overwrites it, so this statement
    // only ever writes the row with id 1.
    driver.execute(667369801, """
    |REPLACE INTO AppReviewDatabaseObject(id, emisode_view_count, last_show_dialog_try, app_review_prompt_view_count)
    |    VALUES (1, ?, ?, ?)
    """.trimMargin(), 3) {
      bindLong(1, emisode_view_count)
      bindLong(2, last_show_dialog_try)
      bindLong(3, app_review_prompt_view_count)
    }
    notifyQueries(667369801) { database.appReviewDatabaseObjectQueries.getObject }
  }
}
