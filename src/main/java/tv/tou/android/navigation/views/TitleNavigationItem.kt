package tv.tou.android.navigation.views

/**
 * One entry of the title navigation: [Icon] shows only the item's icon, [Text] its label.
 */
sealed class TitleNavigationItem<T>(val item: T) {
    class Icon<T>(item: T) : TitleNavigationItem<T>(item)
    class Text<T>(item: T) : TitleNavigationItem<T>(item)
}
