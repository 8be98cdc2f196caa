package analytics3

interface EventLogger {
    /**
     * Param values are non-null; callers must drop null entries before logging.
     */
    fun logEvent(name: String, params: Map<String, Any>)
    fun logMetric(name: String, params: Map<String, Any>)
}
