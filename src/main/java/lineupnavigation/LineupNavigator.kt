package lineupnavigation

/** Where the calls to action of the viewer's own lineup's empty states lead: the navigation, the live page, a retry. */
interface LineupNavigator {
    fun openNavigation()

    fun openLive()

    fun retry()
}
