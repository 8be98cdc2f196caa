package app.menu

import app.feed.BackgroundModel
import app.feed.Image

/**
 * One entry of the browse menu; sub menu items only carry a title and a url.
 */
data class MenuItem(
    val title: String,
    val url: String,
    val image: Image? = null,
    val subMenuItems: List<MenuItem> = emptyList(),
    val background: BackgroundModel? = null,
)
