package veldatec

import app.feed.CardItem
import show.ShowLineupItem

/**
 * A class that represents an action to be taken for auto-chaining.
 */
sealed class AutomaticChainingAction {

    /**
     * A boolean value to indicate whether the action is blocked or not.
     */
    abstract val blocked: Boolean

    /**
     * A class that represents the "Next" action for auto-chaining.
     */
    data class Next(override val blocked: Boolean, val showLineupItem: ShowLineupItem?) : AutomaticChainingAction()

    /**
     * A class that represents the "Recommendation" action for auto-chaining.
     */
    data class Recommendation(override val blocked: Boolean, val lineupItems: List<CardItem>) : AutomaticChainingAction()

    /**
     * A class that represents the "Exit" action for auto-chaining.
     */
    data class Exit(override val blocked: Boolean, val showLineupItem: ShowLineupItem?) : AutomaticChainingAction()

    /**
     * A class that represents the "None" action for auto-chaining.
     */
    data class None(override val blocked: Boolean) : AutomaticChainingAction()
}
