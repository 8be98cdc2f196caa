package app.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import app.episodes.OttShowUiState
import app.feed.Tier
import app.tier.StatusEvaluator
import ca.cbc.android.cbctv.R

/** Accessibility actions that screens add to their views (what a screen reader says and offers for a view). */
object AccessibilityActions {

    /** The way a list's items follow each other. */
    enum class Direction { VERTICAL, HORIZONTAL }

    /** The same object, for the callers that reach it as a singleton's instance. */
    val instance: AccessibilityActions
        get() = this

    /**
     * Makes [view] a toggle for screen readers: it is read as [label], checkable, and checked while the view is
     * selected (the favourite button's on state).
     */
    fun setToggleAction(view: View, label: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = label
                info.isCheckable = true
                info.isChecked = host.isSelected
            }
        })
    }

    /** The list is read as a list of [itemCount] rows (or columns, [Direction.HORIZONTAL]); its scroll actions stay. */
    fun setScrollAction(recyclerView: RecyclerView, itemCount: Int, direction: Direction = Direction.VERTICAL) {
        recyclerView.setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(recyclerView) {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionInfo(
                    if (direction == Direction.VERTICAL) CollectionInfoCompat.obtain(itemCount, 1, false)
                    else CollectionInfoCompat.obtain(1, itemCount, false),
                )
            }
        })
    }

    /** The list item [view] is read as the item at [position] of its list, in [direction]. */
    fun setMoveAction(view: View, position: Int, direction: Direction) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionItemInfo(
                    if (direction == Direction.VERTICAL) CollectionItemInfoCompat.obtain(position, 1, 0, 1, false, host.isSelected)
                    else CollectionItemInfoCompat.obtain(0, 1, position, 1, false, host.isSelected),
                )
            }
        })
    }

    /** A filter of a row of filters: read as the item at [position] of that row. */
    fun bindPosition(view: View, position: Int) = setMoveAction(view, position, Direction.HORIZONTAL)

    /** The view opens an outside link: a double tap is offered as opening [name] (no name: the plain click). */
    fun setShareAction(view: View, name: String?) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, name, null)
    }

    /** The share button of [title] is read as sharing it. */
    fun setShareLabel(view: View, title: String) {
        view.contentDescription = view.context.getString(R.string.a11yShareLabel, title)
    }

    /** The view is read by its container, not on its own. */
    fun setHiddenAction(view: View) {
        ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    /**
     * An episode: a tap runs [clickListener], and a screen reader offers it as playing the episode when the viewer's
     * [userTier] may play [contentTier], else as tier locked (the tier check of the program's StatusEvaluator).
     */
    fun setItemAction(
        view: View,
        item: OttShowUiState.TabLineupItemState,
        contentTier: Tier,
        userTier: Tier,
        clickListener: View.OnClickListener,
    ) {
        view.setOnClickListener(clickListener)
        val label = if (StatusEvaluator.canPlay(contentTier, userTier)) {
            view.context.getString(R.string.a11yPlayLabel, item.title)
        } else {
            view.context.getString(R.string.tier_locked)
        }
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null)
    }

    /** The show's selected episode is read as selected, under the show's title. */
    fun setSelectionLabel(view: View, item: OttShowUiState.HeaderState) {
        view.contentDescription = item.title
        ViewCompat.setStateDescription(view, view.context.getString(R.string.player_menu_selected))
    }

    /** The button is read as [label]. */
    fun setShowLessLabel(view: View, label: String) {
        view.contentDescription = label
    }

    /** A double tap on the button is offered as [hint]. */
    fun setShowMoreLabel(view: View, hint: String) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, hint, null)
    }
}
