package asset

import android.content.Context
import app.feed.Image
import app.feed.Tier
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapi.asset.AssetId
import page.PageItem
import show.Show
import show.ShowLineupItem

/**
 * The other version's asset, as the program's catalogue gives it: a show (its path, the show's
 * key) or one of its episodes (the path "<show>/<media id>"), read from the program's show. What
 * plays is the asset's episode, or the show's selected one; [progress] is the viewer's progress
 * in it, in percent.
 */
class Asset(
    private val show: Show,
    private val showKey: String,
    private val episode: ShowLineupItem?,
    private val showTier: Tier,
    private val progress: Int?,
) {
    private val path = if (episode == null) showKey else "$showKey/${episode.url}"

    fun id(): AssetId = AssetId(path)

    fun title(): String = episode?.title ?: show.title

    /** Above an episode's title, its show's. */
    fun heading(): String? = if (episode == null) null else show.title

    fun subtitle(): String? = episode?.let { it.infoTitle ?: show.title }

    fun description(): String? = episode?.description ?: show.description

    fun rating(): String? = episode?.metadata?.rating ?: show.metadata?.rating

    /** The episode's length in seconds; a show has none. */
    fun duration(): Long? = episode?.metadata?.duration

    fun ratingAndDuration(context: Context): String? =
        listOfNotNull(rating(), duration()?.let { context.getString(R.string.asset_duration_minutes, it / 60) })
            .joinToString(" · ").ifEmpty { null }

    fun ratingDuration(context: Context): String? = ratingAndDuration(context)

    /** The show's message to a viewer whose tier doesn't open it. */
    @Suppress("UNUSED_PARAMETER")
    fun bannerText(context: Context): String? = show.paidMessage?.message

    fun contentType(context: Context): String? = episode?.let { context.getString(R.string.episode) }

    @Suppress("UNUSED_PARAMETER")
    fun contentTypeDescription(context: Context, spoken: Boolean): String? = contentType(context)

    fun contentTag(): String? = (episode?.badge ?: show.badge)?.message

    fun castNames(): String? = credit("cast")

    fun directors(): String? = credit("director")

    fun creators(): String? = credit("creator")

    private fun credit(kind: String): String? =
        (episode?.metadata ?: show.metadata)?.credits.orEmpty()
            .filter { it.title.orEmpty().lowercase().startsWith(kind) }
            .mapNotNull { it.peoples }.joinToString(", ").ifBlank { null }

    fun shoulderLink(): ShoulderLink? = (episode?.externalSite ?: show.externalSite)?.let { ShoulderLink(it.title, it.url) }

    fun shareEnabled(): Boolean? = true

    fun image(): AssetImage? = (episode?.imageCard ?: show.posterOrBackground)?.let(::AssetImage)

    fun thumbnail(): AssetImage? = image()

    fun background(): AssetImage? = show.posterOrBackground?.let(::AssetImage)

    /** What plays: the episode, or the show's selected one. */
    fun playbackUrl(): String = if (episode == null) "$showKey/${show.selectedUrl}" else path

    /** The program's route that plays it. */
    fun route(): String = "/" + playbackUrl()

    fun progress(): Int? = progress

    /** The tier the asset needs. */
    fun access(): Tier = episode?.tier ?: showTier

    fun pageItem(): PageItem? = AssetPage(path, episode != null)

    class ShoulderLink(private val title: String, private val url: String) {
        fun title(): String = title
        fun url(): String = url
    }

    /** An asset's picture: the catalogue gives one address for every size. */
    class AssetImage(private val image: Image) {
        @Suppress("UNUSED_PARAMETER")
        fun urlFor(resolution: Int): String? = image.url

        @Suppress("UNUSED_PARAMETER")
        fun urlForWidth(width: Int): String? = image.url
    }

    private class AssetPage(private val path: String, private val video: Boolean) : PageItem {
        override fun getId(): String = path
        override fun isLive(): Boolean = false
        override fun isVideo(): Boolean = video
        override fun isShow(): Boolean = !video
        override fun isShareable(): Boolean = true
    }
}
