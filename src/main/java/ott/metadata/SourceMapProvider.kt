package ott.metadata

import media.Source

/**
 * Provides a map of sources keyed by string.
 */
interface SourceMapProvider {
    /**
     * Read-only map, so callers look up a Source by key but cannot add entries.
     */
    val sources: Map<String, Source>
}
