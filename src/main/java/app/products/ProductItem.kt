package app.products

/** What a product card (include_profile) shows: its title, subtitle and image. */
data class ProductItem(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
)
