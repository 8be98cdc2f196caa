package ott.metadata

import deeplink.UriType

/**
 * Gives the deep-link path patterns and the kind of screen each one opens.
 */
interface SourceMapProvider {
    val sources: Map<String, UriType>
}
