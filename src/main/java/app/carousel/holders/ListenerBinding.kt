package app.carousel.holders

/** The variable every row of an [itembinding.ItemBinder] list gets besides its item, and its value (e.g. a click callback). */
class ListenerBinding(val bindings: Pair<Int, Any>)
