/*
 * Provider type that is a UniqueIdStore of PlayerSession and adds no members.
 */
package player.core

import app.error.message.UniqueIdStore

interface VideoPlayerProvider :
    UniqueIdStore<PlayerSession>
