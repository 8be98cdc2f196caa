/*
 * Message carrying one flag saying whether the player skin is visible.
 */
package player.core

data class SkinVisibilityMessage(val isSkinVisible: Boolean)
