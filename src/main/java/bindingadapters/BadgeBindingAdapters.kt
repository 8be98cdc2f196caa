package bindingadapters

import app.badge.BadgeIcon
import app.feed.Badge
import app.ui.toItemModel
import ott.android.component.shared.views.widgets.BadgeView

/** Binding adapters of [BadgeView]: the layouts bind the badge's visibility apart, so a null badge leaves the view as it is. */
object BadgeBindingAdapters {

    @JvmStatic
    fun bindBadge(view: BadgeView, badge: BadgeIcon?) {
        badge?.let(view::bind)
    }

    /** A feed badge is shown as the icon model the item mapper makes of it. */
    @JvmStatic
    fun bindBadge(view: BadgeView, badge: Badge?) = bindBadge(view, badge.toItemModel())
}
