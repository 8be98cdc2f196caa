package tv.tou.android.interactors.navigation.models

/**
 * The tabs of the account page, by position.
 */
enum class OttAccountTab(val position: Int) {
    TAB_MY_VIEWS(0),
    TAB_MY_FAVORITES(1),
    TAB_MY_ACCOUNT(2),
}
