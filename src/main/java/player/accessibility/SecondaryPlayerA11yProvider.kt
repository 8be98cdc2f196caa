/*
 * Gives a UniqueIdStore of PlayerA11yController its own secondary-named type, with no extra
 * members.
 */
package player.accessibility

import app.error.message.UniqueIdStore

interface SecondaryPlayerA11yProvider : UniqueIdStore<PlayerA11yController>
