package tv.tou.android.navigation.views

import android.content.res.ColorStateList
import app.R

/**
 * A title navigation entry: [id] is the menu string that selects it, [icon] the drawable of an
 * icon-only entry, [iconResId] the drawable shown before a label, tinted with [iconTint].
 */
data class NavigationMenuItem(val id: String, val label: String) {
    var icon: Int? = null
    var iconResId: Int? = null
    var iconTint: ColorStateList? = null

    companion object {
        fun firstIcon(): Int = R.drawable.nav_icon

        fun thirdIcon(): Int = R.drawable.nav_icon
    }
}
