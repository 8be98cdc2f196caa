package linking

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.brivevex.cbcapplication.ClItemWrapper
import com.lannovo.ui.component.ComponentContainer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import page.PageItem
import ids.ResourceIds
import landing.CardPage

/**
 * The app's links for the other version's page items: a card opens the program's own path under
 * its internal scheme, as the launcher's channels link into the app (tv.channels.TvContractHelper).
 */
class UniversalLinkResolver(private val context: Context) {

    fun getAppLink(card: CardPage): Uri =
        Uri.parse(context.getString(ResourceIds.deepLinkSchemeRes) + ":///" + card.getPath().trimStart('/'))

    private var opening: Disposable? = null

    /**
     * The page item of a media link, which names its content by its last part: the program's show of that key, for the
     * viewer's tier, failing as the backend does for a show it doesn't know.
     */
    fun resolve(uri: Uri): Observable<PageItem> = ComponentContainer.getInstance().let {
        ClItemWrapper(it.getOttRemoteService()).wrap(it.getUserAccount().tier(), listOfNotNull(uri.lastPathSegment))
    }

    /**
     * Opens the program's main screen on [uri] (its start link, which the screen resolves into its page; its home
     * without one) and closes [activity].
     */
    fun resolve(uri: Uri?, activity: Activity): Disposable = Completable.fromAction {
        val intent = ComponentContainer.getInstance().getRouter().mainIntent(activity)
        uri?.let { intent.putExtra("deepLinkKey", it.toString()) }
        activity.startActivity(intent)
        activity.finish()
    }.subscribe().also { opening = it }

    fun cancel() {
        opening?.dispose()
    }
}
