/*
 * Groups a show's lineups under an optional title and season title.
 */
package show

data class ShowContentGroup(
    val title: String?,
    val seasonTitle: String?,
    val showLineups: List<ShowLineup>
)
