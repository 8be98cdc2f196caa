package model.data.core.content

import java.io.Serializable

/**
 * A piece of the other version's content as its search and page screens hold it: its title and
 * the program's path it opens. An item that only points elsewhere (a redirect) opens its
 * [getRedirectTarget] instead; one with no path opens nothing of its own.
 */
data class ContentItem(
    private val title: String,
    private val path: String?,
    private val redirectTarget: ContentItem? = null,
) : Serializable {

    fun getTitle(): String = title

    fun getPath(): String? = path

    fun isNavigable(): Boolean = path != null

    fun isRedirect(): Boolean = redirectTarget != null

    fun getRedirectTarget(): ContentItem? = redirectTarget
}
