package share

import android.content.Context
import ca.cbc.android.cbctv.R

/**
 * The text an item is shared with: its address on the web site, as the program's own pages share
 * theirs (the web base URL, then the item's path).
 */
class ShareLauncher(private val context: Context) {

    fun share(item: ShareableItem, onText: (String) -> Unit) {
        onText(linkOf(item.getId()))
    }

    /** The web address of the program's page at [path]. */
    fun linkOf(path: String): String = "${context.getString(R.string.web_base_url)}/${path.trimStart('/')}"

}
