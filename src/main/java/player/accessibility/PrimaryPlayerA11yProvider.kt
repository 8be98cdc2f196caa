/*
 * Gives a UniqueIdStore of PlayerA11yController its own primary-named type, with no extra members.
 */
package player.accessibility

import app.error.message.UniqueIdStore

interface PrimaryPlayerA11yProvider : UniqueIdStore<PlayerA11yController>
