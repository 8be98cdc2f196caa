/*
 * Exposes the event queries within a Transacter; the schema and new instances come from schemaOf
 * and newDatabase, given the Database class.
 */
package app.storage

import app.sqldriver.SqlDriver
import app.storage.impl.newDatabase
import app.storage.impl.schemaOf
import com.squareup.sqldelight.Transacter

/**
 * <p>
 *   Gives access to the event queries.
 * </p>
 */
@androidx.annotation.Keep
interface Database : Transacter {
    val queries : EventQueries

    companion object {
        /**
         * The getter calls schemaOf on every access and keeps no cached result.
         */
        val schema: SqlDriver.Schema
            get() = schemaOf(Database::class)

        fun newInstance(driver: SqlDriver): Database {
            return newDatabase(Database::class, driver)
        }
    }
}
