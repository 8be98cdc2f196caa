package rows

/**
 * What the home feed's rows ask of their screen: the my-lineup row's sign-in button and its reload after a failed load.
 */
interface RowCallbacks {
    fun onLoginRequested()

    fun onLineupReloadRequested()
}
