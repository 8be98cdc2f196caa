package imageurl

import player.layout.SpecificSize

/**
 * Fills the size placeholder of an image service url, as a width or as a height.
 */
object ImageUrlBuilder {
    fun buildResizedUrl(url: String, size: Int, resizeMode: SpecificSize): String {
        val resize = when (resizeMode) {
            SpecificSize.SPECIFIC_WIDTH -> "$size"
            SpecificSize.SPECIFIC_HEIGHT -> ",$size"
        }
        return url.replace("_Size_", resize, ignoreCase = true)
    }
}
