package carousel

/** The buttons a carousel page shows for its item and the viewer's tier (null: no button). */
data class CarouselPageState(
    val primaryImageButton: CarouselPageImage?,
    val secondaryImageButton: CarouselPageImage?,
    val tertiaryImageButton: CarouselPageImage?,
)
