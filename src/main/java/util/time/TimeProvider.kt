/*
 * Declares one method returning the current date, for implementations to supply.
 */
package util.time

import java.util.Date

interface TimeProvider {
    fun getCurrentDate(): Date
}
