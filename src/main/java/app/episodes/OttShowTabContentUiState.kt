/*
 * Pairs a tab's display title with the title of its season.
 */
package app.episodes

data class OttShowTabContentUiState(
    val title: String,
    val seasonTitle: String,
)
