package app.sqldriver

class MigrationCallback {
    /** The version to upgrade. */
    var version : Int = 0
        private set

    /** The callback to execute. */
    lateinit var callback : (SqlDriver) -> Unit
        private set
}
