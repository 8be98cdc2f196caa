/*
 * One automatic choice followed by three fixed levels, ordered from low to high.
 */
package app.quality

enum class QualityLevel {
    AUTOMATIC,
    LOW,
    MEDIUM,
    HIGH,
}
