/*
 * Gives a UniqueIdStore of PlayerA11yController its own tertiary-named type, with no extra
 * members.
 */
package player.accessibility

import app.error.message.UniqueIdStore

interface TertiaryPlayerA11yProvider : UniqueIdStore<PlayerA11yController>
