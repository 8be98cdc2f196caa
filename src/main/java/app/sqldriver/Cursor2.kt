/*
 * Walks result rows forward with next and reads each column by index.
 */
package app.sqldriver

import java.io.Closeable

interface Cursor2 : Closeable {
    operator fun next(): Boolean

    fun getString(index: Int): String?

    fun getLong(index: Int): Long?
}
