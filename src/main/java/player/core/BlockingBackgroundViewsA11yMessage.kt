/*
 * Message carrying one flag saying whether background views are blocking.
 */
package player.core

data class BlockingBackgroundViewsA11yMessage(val isBlocking: Boolean)
