package listeners

/**
 * Hears the TV title navigation: [onItemSelected] gets the position of the focused menu item,
 * which is also the index of its page row.
 */
interface NavigationListener {
    fun onItemSelected(position: Int)
}
