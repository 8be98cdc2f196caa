package state

/** A TV row whose content is shown by tab (a season): the key of the card last selected in each tab. */
open class ShowTabbedContentRowState {
    private val selectedKeys = HashMap<String, String>()

    fun selectedKeys(): MutableMap<String, String> = selectedKeys
}
