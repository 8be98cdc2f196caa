package deeplink

import android.net.Uri
import url.UrlParser

class UriNavigationParserImpl(
    private val scheme: String,
    private val authority: String
) : UrlParser {

    override fun parseUrl(url: String): Uri {
        val uri = Uri.parse(url)
        return Uri.Builder().run {
            scheme(scheme)
            authority(authority)
            // An empty url or an empty path falls back to the root path
            val path = when {
                url.isNotEmpty() -> uri.path?.ifEmpty { "/" }
                else -> "/"
            }
            path(path)
            encodedQuery(uri.encodedQuery)
            build()
        }
    }
}
