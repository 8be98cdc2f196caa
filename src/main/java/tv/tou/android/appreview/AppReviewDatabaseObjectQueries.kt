/*
 * Declares the query operations on the review row, built on the SQLDelight Transacter. getObject
 * returns a Query either of AppReviewDatabaseObject rows or of whatever the mapper builds from the
 * four column values. updateObject writes three columns and takes no id. The two transaction
 * methods are redeclared from Transacter unchanged.
 */
package tv.tou.android.appreview

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface AppReviewDatabaseObjectQueries : Transacter {
  fun getObject(): Query<AppReviewDatabaseObject>

  fun <T : Any> getObject(mapper: (
    id: Long,
    emisode_view_count: Long,
    last_show_dialog_try: Long,
    app_review_prompt_view_count: Long
  ) -> T): Query<T>

  fun updateObject(
    emisode_view_count: Long,
    last_show_dialog_try: Long,
    app_review_prompt_view_count: Long
  )

  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn:
      TransactionWithReturn<R>.() -> R): R
}
