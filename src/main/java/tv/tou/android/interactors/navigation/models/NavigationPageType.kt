package tv.tou.android.interactors.navigation.models

/**
 * The pages the navigator is asked to show by type.
 */
enum class NavigationPageType {
    HOME,
    UP,
    EASTER_EGG,
}
