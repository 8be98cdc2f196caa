package url

import android.net.Uri

interface UrlParser {

    /**
     * Converts a URL string into an android.net.Uri.
     */
    fun parseUrl(url: String): Uri

}
