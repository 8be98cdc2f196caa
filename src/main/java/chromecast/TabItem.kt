package chromecast

/**
 * One Chromecast receiver application that the easter egg can select, by its name.
 */
data class TabItem(val name: String)
