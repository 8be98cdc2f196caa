/*
 * Holds three optional text fields, each null unless given.
 */
package player.core

data class MetaMedia(
    val name:String? = null,
    val dartName:String? = null,
    val text:String? = null,
)
