package ott.metadata

import android.net.Uri
import media.Source

/**
 * Turns an Android Uri into a Source; by its type the result is never null.
 */
interface UriResolver {
    /**
     * Resolves the given Android [Uri] to a [Source].
     */
    fun resolve(uri: Uri): Source
}
