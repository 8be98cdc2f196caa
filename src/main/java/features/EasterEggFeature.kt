package features

import app.config2.AppInfo

/**
 * The easter egg (debug menu) is offered in debug builds only.
 */
class EasterEggFeature(private val appInfo: AppInfo) {
    fun isEnabled(): Boolean = appInfo.isDebugBuild
}
