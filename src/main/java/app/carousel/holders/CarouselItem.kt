package app.carousel.holders

/** One row of an [itembinding.ItemBinder] list: the item, the data-binding layout that shows it and the variable it is set to. */
data class CarouselItem(
    val item: Any,
    val viewType: Int,
    val variableId: Int,
)
