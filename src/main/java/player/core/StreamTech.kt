/*
 * Classifies a stream by delivery technology and carries an optional list of manifest versions.
 * create builds the matching subclass from a tech name, compared without regard to case.
 */
package player.core

sealed class StreamTech(private val manifestVersions: List<String>?) {

    class DashTech(manifestVersions: List<String>? = null) : StreamTech(manifestVersions)
    class HlsTech(manifestVersions: List<String>? = null) : StreamTech(manifestVersions)
    class ProgressiveTech(manifestVersions: List<String>? = null) : StreamTech(manifestVersions)

    fun isManifestVersion2(): Boolean {
        /**
         * A null list and a list without the exact string "2" both give false.
         */
        return manifestVersions?.contains("2") == true
    }

    fun isHls(): Boolean {
        return this is HlsTech
    }



    companion object {
        fun create(tech: String?, manifestVersions: List<String>?): StreamTech {
            return if (tech != null) {
                // Any non-null name other than DASH or PROGRESSIVE, such as "smooth", becomes HLS.
                when (tech.uppercase()) {
                    "DASH" -> DashTech(manifestVersions)
                    "PROGRESSIVE" -> ProgressiveTech(manifestVersions)
                    else -> HlsTech(manifestVersions)
                }
            } else {
                TechDefaults.hlsTech
            }
        }
    }
}
