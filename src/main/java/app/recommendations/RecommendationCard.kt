/*
 * Read-only display model for one recommendation row, exposing premium and locked as properties.
 */
package app.recommendations

class RecommendationCard(
    val title: String,
    val imageUrl: String?,
    private val premium: Boolean,
    private val locked: Boolean
) {
    val isPremium : Boolean get() = premium
    val isLocked : Boolean get() = locked
}
