package services

import theme.ColorIds

/**
 * Every toolbar configuration shows the app's status bar colour: no configuration flag has a colour of its own.
 */
class DefaultToolbarService : ToolbarService {
    override fun statusBarColorFor(config: Int): Int = ColorIds.statusBar
}
