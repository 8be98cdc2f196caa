package model.data.core.content

import android.os.Parcelable
import com.lannovo.ui.services.ServiceLocator
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import page.PageItem

/**
 * A piece of the other version's content as its search and page screens hold it: its title, the
 * program's path it opens and its kind. An item that only points elsewhere (a redirect) opens its
 * [getRedirectTarget] instead; one with no path opens nothing of its own and can't be shared.
 */
@Parcelize
data class ContentItem(
    private val title: String,
    private val path: String?,
    private val redirectTarget: ContentItem? = null,
    private val show: Boolean = false,
    private val movie: Boolean = false,
    private val fullScreen: Boolean = false,
) : Parcelable, PageItem {

    fun getTitle(): String = title

    fun getPath(): String? = path

    fun isNavigable(): Boolean = path != null

    fun isRedirect(): Boolean = redirectTarget != null

    fun getRedirectTarget(): ContentItem? = redirectTarget

    override fun getId(): String = path ?: ""

    override fun isLive(): Boolean = false

    override fun isShow(): Boolean = show

    fun isMovie(): Boolean = movie

    /** A full-screen item (a player page) shows no toolbar. */
    fun isFullScreen(): Boolean = fullScreen

    override fun isToolbarHidden(): Boolean = fullScreen

    override fun isShareable(): Boolean = path != null

    /** Its web address, as the program shares its pages. */
    fun getShareText(): Single<String> = Single.fromCallable { ServiceLocator.getInstance().getShareText(this) }
}
