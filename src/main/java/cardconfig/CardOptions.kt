package cardconfig

/** What a card is built with beside its item: the key it is known by on the page. */
class CardOptions(private val key: String?) {
    fun key(): String? = key
}
