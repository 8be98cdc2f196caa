package app.loader

import app.menu.Menu
import result.Result

/**
 * Contract for loading content.
 */
interface ContentLoader {
    /**
     * Loads the content.
     */
    suspend fun loadContent(): Result<Menu>
}
