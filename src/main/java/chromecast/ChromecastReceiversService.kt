package chromecast

/**
 * The Chromecast receiver applications available to the app and the one selected.
 */
interface ChromecastReceiversService {

    fun getReceivers(): List<TabItem>

    fun getSelectedReceiver(): TabItem

    fun selectReceiver(receiver: TabItem)
}
