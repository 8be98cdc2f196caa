package app.feed

/** A filter tab of a show page: its title and the url of the content it shows. */
data class NavigationFilter(val title: String?, val url: String?)
