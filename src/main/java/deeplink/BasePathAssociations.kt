/*
 * Builds and caches a map from path patterns to UriType. Subclasses supply the map, and this class
 * feeds them the excluded paths, each typed with defaultType. The map is built on the first read
 * of sources and rebuilt on every setExclusions call.
 */
package deeplink

import ott.metadata.SourceMapProvider

abstract class BasePathAssociations : SourceMapProvider {

    private var associations: Map<String, UriType>? = null
    private val exclusions: MutableList<String> = mutableListOf()

    /**
     * Exclusions add up across calls, so each rebuild includes every path excluded so far.
     */
    open fun setExclusions(exclusions: List<String>) {
        exclusions.forEach { addExclusion(it) }
        associations = buildAssociations()
    }

    private fun addExclusion(exclusion: String) {
        exclusions.add(exclusion)
    }

    abstract fun buildPathMap(exclusions: Array<Pair<String, UriType>>): Map<String, UriType>

    override val sources: Map<String, UriType>
        get() {
            if (associations == null) {
                associations = buildAssociations()
            }
            return associations!!
        }

    private fun buildAssociations() = buildPathMap(exclusions.toExclusionArray(defaultType))

    open val defaultType get() = UriType.EXTERNAL
}
