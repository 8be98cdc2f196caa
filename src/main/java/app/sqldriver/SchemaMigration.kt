/*
 * Runs a schema migration in steps, calling each MigrationCallback once the schema has reached the
 * version just after its own.
 */
package app.sqldriver

fun SqlDriver.Schema.migrateSchema(
        driver: SqlDriver,
        oldVersion: Int,
        newVersion: Int,
        vararg callbacks: MigrationCallback) {

    var workingVersion = oldVersion
    callbacks
            .filter { workingVersion <= it.version }
            .filter { it.version < newVersion }
            .sortedWith(compareBy { it.version })
            .forEach {
                // Example with oldVersion 1, newVersion 5 and callbacks at 2 and 3: migrate from 1
                // to 3, run callback 2, migrate from 3 to 4, run callback 3, then the final step
                // migrates from 4 to 5.
                migrate(driver, workingVersion, it.version + 1)
                it.callback(driver)
                workingVersion = it.version + 1
            }

    if (workingVersion < newVersion)
        migrate(driver, workingVersion, newVersion)
}
