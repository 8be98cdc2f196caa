package veldatec

/**
 * Represents the view for the auto-chaining feature.
 */
interface AutomaticChainingView {

    /**
     * Returns true if auto-chaining is enabled, false otherwise.
     */
    val isEnabled: Boolean

    /**
     * Cancels the auto-chaining action.
     */
    fun cancel()

    /**
     * Starts the auto-chaining action for the given program key.
     *
     * @param programKey The program key for the auto-chaining action.
     */
    fun start(programKey: String)

    /**
     * Plays the next item in the auto-chaining list.
     */
    fun playNext()
}
