/*
 * Extension functions on the PlayerDatabase class object that supply the InterruptedMediaDatabase
 * schema and build an instance over a given driver.
 */
package media.logstash.db

import app.database.PlayerDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal fun KClass<PlayerDatabase>.schema(): SqlDriver.Schema = InterruptedMediaDatabase.Schema

internal fun KClass<PlayerDatabase>.createDatabase(driver: SqlDriver): PlayerDatabase =
    InterruptedMediaDatabase(driver)
