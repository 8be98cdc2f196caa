package callbacks

/**
 * Receives the new value of a switch bound in a layout.
 */
fun interface BooleanCallback {
    fun onChanged(value: Boolean)
}
