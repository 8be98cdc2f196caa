package item

/** Which image of a page item is wanted: its kind (thumbnail, poster) and its density. */
data class ImageRequest(val imageType: ImageType, val imageSize: ImageSize) {
    enum class ImageType { IMAGE_TYPE_THUMB, IMAGE_TYPE_POSTER }
    enum class ImageSize { SIZE_1X, SIZE_2X }
}
