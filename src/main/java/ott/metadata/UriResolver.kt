package ott.metadata

import android.net.Uri
import deeplink.UriType

/**
 * Tells which kind of screen a deep-link uri opens.
 */
interface UriResolver {
    fun resolve(uri: Uri): UriType
}
