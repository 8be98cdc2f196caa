package services

/**
 * Gives the status bar colour resource of a toolbar configuration (ToolbarConfig flags).
 */
interface ToolbarService {
    fun statusBarColorFor(config: Int): Int
}
