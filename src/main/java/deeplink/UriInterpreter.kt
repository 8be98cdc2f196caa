/*
 * Resolves URIs for one authority to a UriType by loading the provider's path patterns into a
 * UriMatcher; anything unmatched resolves to EXTERNAL.
 */
package deeplink

import android.content.UriMatcher
import android.net.Uri
import ott.metadata.SourceMapProvider
import ott.metadata.UriResolver

open class UriInterpreter(
    private val authority: String,
    private val pathAssociationsProvider: SourceMapProvider
) : UriResolver {

    /**
     * Built on the first resolve and never rebuilt, so sources are read only once per interpreter.
     */
    private val matcher: UriMatcher by lazy { buildMatcher() }

    private fun buildMatcher(): UriMatcher {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        pathAssociationsProvider.sources.forEach {
            // The enum ordinal is the match code, which resolve turns back into a UriType by
            // indexing values().
            matcher.addURI(authority, it.key, it.value.ordinal)
        }
        return matcher
    }

    override fun resolve(uri: Uri): UriType {
        val match = matcher.match(uri)
        return when (match) {
            UriMatcher.NO_MATCH -> UriType.EXTERNAL
            else -> UriType.values()[match]
        }
    }
}
