package channeldata

import android.content.Context
import android.net.Uri
import ca.cbc.android.cbctv.R
import fe.ConfigStore
import landing.CardPage
import landing.ContentList
import linking.UniversalLinkResolver

/**
 * What the launcher's home channel shows: the app's name and one program per card of the landing
 * page's carousel, each linking into the app.
 */
class HomeChannelContent(val channelName: String, val programs: List<Program>) {

    data class Program(val id: String, val title: String, val posterUrl: String?, val appLink: Uri)

    companion object {

        /** [configStore] is the device's; the channel is the same on every device that has one. */
        @Suppress("UNUSED_PARAMETER")
        fun create(carousel: ContentList, context: Context, resolver: UniversalLinkResolver, configStore: ConfigStore) =
            HomeChannelContent(
                context.getString(R.string.app_name),
                carousel.getPageItems().orEmpty().filterIsInstance<CardPage>().map { card ->
                    Program(card.getId(), card.getTitle(), card.getPosterUrl(), resolver.getAppLink(card))
                }
            )
    }
}
