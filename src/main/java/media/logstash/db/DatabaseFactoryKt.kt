package media.logstash.db

import app.database.PlayerDatabase
import app.sqldriver.SqlDriver
import fr.d_2

/**
 * Neither extension uses its receiver. The receiver only ties them to PlayerDatabase.
 */
fun d_2<PlayerDatabase>.schema(): SqlDriver.Schema = InterruptedMediaDatabase.Schema

fun d_2<PlayerDatabase>.createDatabase(driver: SqlDriver): PlayerDatabase =
    InterruptedMediaDatabase(driver)
