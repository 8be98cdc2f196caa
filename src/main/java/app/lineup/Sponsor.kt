package app.lineup

/**
 *  Data class that holds sponsor data
 */
data class Sponsor(
    val title: String = "",
    val altText: String? = null,
    val url: String?,
    val navigationUrl: String? = null,
)
