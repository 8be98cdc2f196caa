package links

import android.app.Activity
import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.net.Uri
import app.feed.Tier
import app.navigation4.DeepLinkParser
import ca.cbc.android.cbctv.R
import deeplink.InternalUriInterpreter
import deeplink.PathAssociations
import deeplink.UriType
import com.lannovo.ui.component.ComponentContainer
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import live.LiveItem
import result.Result
import items.ClBaseItem
import page.PageItem
import prinenix.ContentAnalyticsItem

/**
 * Resolves the link the TV launcher hands over (a content id: the program's own path, e.g.
 * "open/<show>" or "open/<show>/s<season>e<episode>") into a page item, by the kind the program's path
 * associations give it: an episode is a video (that episode of a show the backend knows), a program a
 * show (of a show the backend knows), a live event the program's event of that id (a live item),
 * anything else neither. The item's id is the path the program's route takes, which navigation.Router
 * opens.
 */
class TvUniversalLinkResolver(context: Context) {

    private val authority = context.getString(R.string.internal_authority)
    private val interpreter = InternalUriInterpreter(authority, PathAssociations())

    fun resolve(link: String?): Observable<PageItem> = Observable.fromCallable {
        val path = requireNotNull(link) { "no link to resolve" }.trim('/')
        val uri = Uri.Builder().scheme("https").authority(authority).path(path).build()
        val type = interpreter.resolve(uri)
        // A show's or episode's link names its show after the link's action ("open", "play"): a show
        // the backend doesn't know fails the resolution.
        val showKey = if (type == UriType.PROGRAM || type == UriType.EPISODE) uri.pathSegments[DeepLinkParser.getActionType(uri)] else null
        val show = showKey?.let { runBlocking { remote().getShow(it, null, Tier.STANDARD) }.getOrThrow() }
        when (type) {
            // An episode's link names it by season and episode ("s1e2"): that episode of the show, as
            // the program's route "<show>/<media id>" and with its tier, for the caller's gate.
            UriType.EPISODE -> {
                val (season, number) = Regex("s(\\d+)e(\\d+)").matchEntire(uri.lastPathSegment!!)!!.destructured
                val episode = show!!.content.flatMap { it.showLineups }.first { it.seasonNumber == season.toInt() }
                    .items.first { it.episodeNumber == number.toInt() }
                ContentAnalyticsItem(ClBaseItem("$showKey/${episode.url}", episode.title), show.title, -1, "", season, number,
                    false, false, contentTierStr = episode.tier.name, streamType = "")
            }
            // A live event: the program's event of that id (the link's last part), its title and stream.
            UriType.LIVE_EVENT -> when (val event = runBlocking { remote().getLiveEvent(path.substringAfterLast('/').toInt()) }) {
                is Result.Success -> LiveEventLink(path, event.value.title ?: event.value.item.title, event.value.item.url)
                is Result.ErrorReport -> throw event.throwable
            }
            else -> LinkedPage(path, type)
        }
    }

    /**
     * Opens the page of the link [uri] (its path resolved as above) on the program's route, or its home when the
     * link resolves to nothing, and closes [activity].
     */
    fun resolve(uri: Uri, activity: Activity): Disposable {
        val router = ComponentContainer.getInstance().getRouter()
        return resolve(uri.path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item -> open(activity, router.getIntent(activity, item)) },
                { open(activity, router.mainIntent(activity)) })
    }

    private fun open(activity: Activity, intent: android.content.Intent) {
        activity.startActivity(intent)
        activity.finish()
    }

    private fun remote() = ComponentContainer.getInstance().getOttRemoteService()

    @Parcelize
    private class LiveEventLink(private val path: String, private val title: String, private val streamUrl: String) : LiveItem {
        override fun getId(): String = path
        override fun isLive(): Boolean = true
        override fun getTitle(): String = title
        override fun getStream(): LiveItem.Stream = LiveItem.Stream(streamUrl)
        override fun isOlympics(): Boolean = false
        override fun isOlympicsReplay(): Boolean = false
        override fun isOlympicsOnDemand(): Boolean = false
    }

    private class LinkedPage(private val path: String, private val type: UriType) : PageItem {
        override fun getId(): String = path
        override fun isLive(): Boolean = type == UriType.LIVE || type == UriType.LIVE_EVENT
        override fun isShow(): Boolean = type == UriType.PROGRAM
    }
}
