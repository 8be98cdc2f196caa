package g9

import android.content.Context

/**
 * Empties the app's cache folder (the HTTP and image caches kept there), so nothing fetched for the
 * signed-out viewer is shown again.
 */
class CacheClearer(private val context: Context) {

    fun clear() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
