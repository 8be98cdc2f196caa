/*
 * Supplies the current system date whenever TimeProvider is asked.
 */
package util.time

import java.util.Date

class SystemTimeProvider : TimeProvider {
    override fun getCurrentDate(): Date {
        return Date()
    }
}
