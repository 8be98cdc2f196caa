package linking

import android.content.Context
import android.net.Uri
import ids.ResourceIds
import landing.CardPage

/**
 * The app's links for the other version's page items: a card opens the program's own path under
 * its internal scheme, as the launcher's channels link into the app (tv.channels.TvContractHelper).
 */
class UniversalLinkResolver(private val context: Context) {

    fun getAppLink(card: CardPage): Uri =
        Uri.parse(context.getString(ResourceIds.deepLinkSchemeRes) + ":///" + card.getPath().trimStart('/'))
}
