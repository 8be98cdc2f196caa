package viewutils

/**
 * Helps to return unique Id of an object.
 */
fun Any.uniqueId(): String = this.toString()
