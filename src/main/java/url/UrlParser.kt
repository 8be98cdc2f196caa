package url

import android.net.Uri

/**
 * Turns a link (absolute or a bare path) into a uri of the app's own scheme and authority.
 */
interface UrlParser {
    fun parseUrl(url: String): Uri
}
