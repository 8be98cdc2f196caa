package page

/**
 * An item of the other version's pages (a show, an episode, a live stream) that its screens open
 * and cast: its id, and whether it is live.
 */
interface PageItem {
    fun getId(): String
    fun isLive(): Boolean
}
