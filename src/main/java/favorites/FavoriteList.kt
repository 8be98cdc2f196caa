package favorites

/** The viewer's favourite programs, by program url. */
data class FavoriteList(val assets: Set<String>)
