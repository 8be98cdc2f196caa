/*
 * Binds a nullable string or long to a numbered parameter of an SQL statement.
 */
package app.sqldriver

interface Binder {
    fun bindString(index: Int, string: String?)
    fun bindLong(index: Int, long: Long?)
}
