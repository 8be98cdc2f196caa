/*
 * Contract for reporting a named state or a named action together with a key-value context map.
 */
package analytics3

interface EventLogger {
    fun trackState(state: String, contextData: Map<String, Any>)
    fun trackAction(action: String, contextData: Map<String, Any>)
}
