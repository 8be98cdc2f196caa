package features

import android.content.Context
import android.content.pm.ApplicationInfo
import app.config2.AppInfo

/**
 * The easter egg (debug menu) is offered in debug builds only: the app's configuration says so, or the installed app
 * is a debug build (debuggable, as the build or the run marks it).
 */
class EasterEggFeature(private val appInfo: AppInfo, private val context: Context? = null) {
    fun isEnabled(): Boolean =
        appInfo.isDebugBuild || (context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
