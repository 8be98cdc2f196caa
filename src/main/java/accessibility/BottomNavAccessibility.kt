/*
 * Gives a BottomNavigationView's items and their container custom accessibility info, so screen
 * readers announce the bar as a one-row collection with each item as a selectable cell. The setup
 * function builds two delegates and hands them to a recursive walk over the view tree. That walk
 * gives the item delegate to every menu item view, and the group delegate to whichever parent
 * holds an item at child index 0. The clear function makes the same walk with null delegates.
 */
package accessibility

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.view.menu.MenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Locale
import resources2.StringIds

/**
 * Passing null for both delegates drops the custom delegates from each item and its container;
 * importantForAccessibility, once set to YES by setup, stays YES.
 */
fun BottomNavigationView.clearAccessibility() {
    applyDelegates(null, null)
}

fun BottomNavigationView.setupAccessibility() {
    val itemsDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            val itemId = host.id
            val bottomNavMenu = this@setupAccessibility.menu

            // Selection is read from selectedItemId at the moment the node is built, so it follows
            // the current selection without re-running setup.
            info.isSelected = selectedItemId == host.id
            // Each item is one cell in row 0, and its column is the menu item's order; an item
            // with order 2 reports column 2 of the 1×N grid the group delegate declares.
            info.collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                0,
                1,
                bottomNavMenu.findItem(itemId).order,
                1,
                false,
                info.isSelected,
            )

            // The last menu item announces an extra hint after its title
            bottomNavMenu.getItem(bottomNavMenu.size() - 1)?.takeIf { it.itemId == host.id }
                ?.let {
                    // Locale.ROOT keeps the "title (suffix)" pattern the same whatever the device
                    // locale is; the other items keep their default description.
                    info.contentDescription = String.format(
                        Locale.ROOT,
                        "%s (%s)",
                        it.title,
                        this@setupAccessibility.context.getString(StringIds.lastItemSuffix),
                    )
                }
        }
    }

    val groupDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.text = this@setupAccessibility.context.getString(StringIds.navigationBarLabel)
            // The grid has one row and as many columns as the menu has items, matching the column
            // indices the item delegate hands out.
            info.collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(
                1,
                this@setupAccessibility.menu.size(),
                false,
            )
        }
    }

    applyDelegates(itemsDelegate, groupDelegate)
}

private fun ViewGroup?.applyDelegates(
    itemDelegate: View.AccessibilityDelegate?,
    groupDelegate: View.AccessibilityDelegate?,
) {
    // Nested ViewGroups are searched recursively. Only the view that directly holds an item at
    // index 0 becomes the announced collection; views that are neither items nor groups are
    // skipped.
    this?.run {
        (0..<childCount).map { getChildAt(it) }.forEachIndexed { index, v ->
            when (v) {
                is MenuView.ItemView -> {
                    v.accessibilityDelegate = itemDelegate
                    if (index == 0) {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        accessibilityDelegate = groupDelegate
                    }
                }

                is ViewGroup -> {
                    v.applyDelegates(itemDelegate, groupDelegate)
                }
            }
        }
    }
}
