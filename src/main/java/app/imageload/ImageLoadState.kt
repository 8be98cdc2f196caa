package app.imageload

/**
 * What an image view shows while its image loads: nothing, a loading colour block, or the image
 * already on screen.
 */
enum class ImageLoadState(val value: Int) {
    NONE(0),
    LOADING(1),
    PREVIOUS_IMAGE(2);

    companion object {
        /** The state of a layout attribute's value; an unknown value is [NONE]. */
        fun fromValue(value: Int): ImageLoadState = entries.firstOrNull { it.value == value } ?: NONE
    }
}
