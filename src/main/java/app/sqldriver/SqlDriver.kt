package app.sqldriver

import com.squareup.sqldelight.Transacter
import java.io.Closeable

interface SqlDriver: Closeable {
    /**
     * binders runs against a Binder to set the statement's values. It defaults to null.
     */
    fun execute(identifier: Int?, sql: String, parameters: Int, binders: (Binder.() -> Unit)? = null)
    fun executeQuery(identifier: Int?, sql: String, parameters: Int, binders: (Binder.() -> Unit)? = null): Cursor2

    fun newTransaction(): Transacter.Transaction
    /**
     * Null when no transaction is open.
     */
    fun currentTransaction(): Transacter.Transaction?

    /**
     * Use this interface to migrate your [SqlDriver] to different versions of your schema.
     */
    interface Schema {
        val version: Int
        fun create(driver: SqlDriver)
        // Takes the stored version and the target version.
        fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int)
    }
}
