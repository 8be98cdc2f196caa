package app.ads

/**
 * The ad request of a video: the ad tag URL and its parameters, as app.mapper.AdDtoMapper builds it.
 */
data class Ad2(
    val adTagUrl: String?,
    val adParams: HashMap<String, String>?,
)
