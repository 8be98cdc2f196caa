package app.loader

import app.menu.Menu2
import app.result.Result

/**
 * Contract for loading content.
 */
interface ContentLoader {
    /**
     * Loads the content.
     */
    suspend fun loadContent(): Result<Menu2>
}
