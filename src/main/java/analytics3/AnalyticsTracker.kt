/*
 * Declares a tracker contract that exposes only flush, plus an empty companion object.
 */
package analytics3

interface AnalyticsTracker {
    companion object

    fun flush()
}
