/*
 * Adds no members of its own and only extends CoordinatorListener.
 */
package player.core

interface VideoEventObserver : CoordinatorListener
