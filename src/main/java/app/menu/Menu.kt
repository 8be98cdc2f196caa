package app.menu

/**
 * The browse menu, as app.mapper.MenuMapper builds it.
 */
data class Menu(
    val types: List<MenuItem>,
    val genres: List<MenuItem>,
    val networks: List<MenuItem>,
    val subjects: List<MenuItem>,
)
