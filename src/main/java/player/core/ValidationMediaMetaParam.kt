/*
 * One optional name and value pair, kept in ValidationMediaMeta params.
 */
package player.core

data class ValidationMediaMetaParam(
    val name: String? = null,
    val value: String? = null,
)
