package app.products

/**
 * What a product card (include_profile) shows: its title, subtitle and image. The account page
 * builds it from the signed-in account (see profile.User): its id, name, e-mail, tier and photo.
 */
data class ProductItem(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val tier: String?,
    val imageUrl: String?,
)
