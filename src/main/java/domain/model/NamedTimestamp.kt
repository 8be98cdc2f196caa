/*
 * Contract for any value that pairs a String label with a Long timestamp.
 */
package domain.model

interface NamedTimestamp {
    val label: String
    val timestamp: Long
}
