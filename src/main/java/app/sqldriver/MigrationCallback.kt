package app.sqldriver

class MigrationCallback(version: Int, callback: (SqlDriver) -> Unit) {
    /** The version to upgrade. */
    var version : Int = version
        private set

    /** The callback to execute. */
    var callback : (SqlDriver) -> Unit = callback
        private set
}
