package navigationbar

import app.settings.AppSettings
import chromecast.ChromecastReceiversService
import chromecast.TabItem

/**
 * The Chromecast receivers that can be chosen, and the chosen one, kept by name in the
 * chromeCastAppName preference; [defaultNavigationBarItem] while nothing (or an unknown name) is stored.
 */
class LayoutConfig(
    private val enabledNavigationBarItems: List<TabItem>,
    private val defaultNavigationBarItem: TabItem,
    private val appPreferences: AppSettings
) : ChromecastReceiversService {

    override fun getReceivers(): List<TabItem> = enabledNavigationBarItems

    override fun getSelectedReceiver(): TabItem {
        val name = appPreferences.chromeCastAppName.getValue()
        return enabledNavigationBarItems.firstOrNull { it.name == name } ?: defaultNavigationBarItem
    }

    override fun selectReceiver(receiver: TabItem) {
        appPreferences.chromeCastAppName.setValue(receiver.name)
    }
}
