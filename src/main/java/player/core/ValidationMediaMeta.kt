/*
 * Holds a fetched manifest's URL, error details, manifest version codes, params and bitrates;
 * errorCode defaults to -1.
 */
package player.core

data class ValidationMediaMeta(
    val url: String? = null,
    val errorMessage: String? = null,
    val errorCode: Int = -1,
    val requestedManifestVersionCode: String? = null,
    val actualManifestVersionCode: String? = null,
    val params: MutableList<ValidationMediaMetaParam>? = mutableListOf(),
    val bitrates: List<Bitrate> = emptyList(),
)
