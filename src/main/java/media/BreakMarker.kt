package media

/**
 * A marker in a live source's timeline: its type and its time in milliseconds.
 */
data class BreakMarker(val type: Type, val time: Long) {
    enum class Type { ENDCREDITS }
}
