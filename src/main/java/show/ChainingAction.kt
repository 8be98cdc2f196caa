package show

/**
 * The values of a lineup item's chaining action (ShowLineupItem.links.action, the catalogue's spelling): what the
 * autochain does when the item ends.
 */
object ChainingAction {
    const val NEXT = "Next"
    const val SUGGESTION = "Suggestion"
    const val EXIT = "Exit"
}
