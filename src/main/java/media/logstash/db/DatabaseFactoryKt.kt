package media.logstash.db

import app.database.PlayerDatabase
import app.sqldriver.SqlDriver
import kotlin.reflect.KClass

/**
 * Neither extension uses its receiver. The receiver only ties them to PlayerDatabase.
 */
fun KClass<PlayerDatabase>.schema(): SqlDriver.Schema = InterruptedMediaDatabase.Schema

fun KClass<PlayerDatabase>.createDatabase(driver: SqlDriver): PlayerDatabase =
    InterruptedMediaDatabase(driver)
