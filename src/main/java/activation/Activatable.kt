/*
 * Contract for objects that report an active state and can be deactivated.
 */
package activation

interface Activatable {
    fun isActive(): Boolean
    fun deactivate()
}
