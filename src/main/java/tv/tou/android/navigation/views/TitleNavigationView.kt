/*
 * Builds a navigation bar for the leanback title area: a RecyclerView inside a RelativeLayout,
 * filled from a string-array resource in which each title becomes an Icon or Text item depending
 * on which resource string it matches. The adapter receives the same items list and handles
 * enabling, the click listener and the focused position. The view itself reads the RecyclerView's
 * selected position and moves focus to children once layout has finished. Instance state is a
 * Bundle holding the adapter's focused position and the superclass state, and restore unpacks it
 * in reverse.
 */
package tv.tou.android.navigation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.leanback.widget.TitleViewAdapter
import com.google.android.material.button.MaterialButton
import decorations.ItemSpacingDecoration
import app.R
import databinding.NavigationViewBinding
import listeners.NavigationListener
import adapters.NavigationItemAdapter

class TitleNavigationView(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs), TitleViewAdapter.Provider {

    /**
     * Filled once in init, in string-array order, and shared with the adapter, so indices in this
     * list are used as RecyclerView positions by isHomeSelected and selectItem.
     */
    private val items = mutableListOf<TitleNavigationItem<NavigationMenuItem>>()
    private var binding: NavigationViewBinding = NavigationViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: NavigationItemAdapter
    private var titleViewAdapter: TitleViewAdapter

    init {
        val titles: Array<String> = resources.getStringArray(R.array.navigation_menu)
        titles.forEach { menuItem ->
            val navigationItem = NavigationMenuItem(id = menuItem, label = menuItem)
            // Each title is compared with three resource strings. Only the first match becomes an
            // Icon item; the second and third stay Text items with an icon resource set, and any
            // other title is a plain Text item whose id and label are both the raw title.
            when (menuItem) {
                resources.getString(R.string.nav_first_item) -> {
                    navigationItem.apply {
                        this.icon = NavigationMenuItem.firstIcon()
                    }
                    items.add(TitleNavigationItem.Icon(navigationItem))
                }
                resources.getString(R.string.nav_second_item) -> {
                    navigationItem.apply {
                        this.iconResId = (R.drawable.nav_icon)
                    }
                    items.add(TitleNavigationItem.Text(navigationItem))
                }
                resources.getString(R.string.nav_third_item) -> {
                    navigationItem.apply {
                        this.iconTint = null
                        this.iconResId = (NavigationMenuItem.thirdIcon())
                    }
                    items.add(TitleNavigationItem.Text(navigationItem))
                }
                else -> {
                    items.add(TitleNavigationItem.Text(navigationItem))
                }
            }
        }

        // Created only after the loop so that it receives the full list.
        adapter = NavigationItemAdapter(context, items)

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(R.dimen.item_spacing))

        titleViewAdapter = NoOpTitleViewAdapter()

        // Lets children draw outside this view's bounds and padding.
        this.clipChildren = false
        this.clipToPadding = false
        this.isSaveEnabled = true
    }

    /**
     * If no item has the home id, indexOf(null) gives -1, so this returns true only when the
     * RecyclerView's selected position is also -1.
     */
    fun isHomeSelected(): Boolean {
        val selectedItem = items.firstOrNull {
            it.item.id == context.getString(R.string.nav_home)
        }
        val position = items.indexOf(selectedItem)

        return binding.recyclerView.selectedPosition == position
    }

    fun isListFocused(): Boolean {
        return binding.recyclerView.hasFocus()
    }

    override fun clearFocus() {
        super.clearFocus()
        binding.recyclerView.clearFocus()
    }

    fun selectItem(id: String) {
        val selectedItem = items.firstOrNull {
            it.item.id == id
        }

        // An unknown id gives -1. getChildAt(-1) returns null, so nothing is focused.
        val position = items.indexOf(selectedItem)

        // Run once the pending layout is done, when the RecyclerView children exist (a start link comes before it).
        binding.recyclerView.doOnLayout {
            // Focus the item's button when it has one, otherwise the item itself
            val group = binding.recyclerView.getChildAt(position) as? ViewGroup
            // getChildAt indexes attached child views, so it matches the item position only while
            // the first item's view is the first child.
            val button = group?.getChildAt(0)
            if (button is MaterialButton) {
                button.requestFocus()
            } else {
                group?.requestFocus()
            }
        }
    }

    fun selectHome() = selectItem(context.getString(R.string.nav_home))

    fun setItemsEnabled(enabled: Boolean) {
        adapter.setEnabled(enabled)
    }

    fun setListener(navigationListener: NavigationListener) {
        adapter.setNavigationListener(navigationListener)
    }

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return titleViewAdapter
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Anything other than a Bundle is passed to the superclass unchanged.
        var superState = state
        (state as? Bundle)?.let { bundle ->
            adapter.restoreFocusedPosition(bundle.getInt(KEY_LAST_ITEM_FOCUSED))
            bundle.getParcelable<Parcelable>(KEY_SUPER_STATE)?.let { superState = it }
        }
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The superclass state is nested under its own key, so onRestoreInstanceState must unpack
        // it before calling super.
        return bundleOf(
            KEY_LAST_ITEM_FOCUSED to adapter.focusedPosition(),
            KEY_SUPER_STATE to super.onSaveInstanceState()
        )
    }

    /**
     * Satisfies TitleViewAdapter.Provider. It has no search view and ignores title, badge,
     * listener and visibility calls.
     */
    class NoOpTitleViewAdapter : TitleViewAdapter() {
        override fun getSearchAffordanceView(): View? = null
        override fun setBadgeDrawable(drawable: Drawable?) {}
        override fun setOnSearchClickedListener(listener: View.OnClickListener) {}
        override fun setTitle(titleString: CharSequence?) {}
        override fun updateComponentsVisibility(flags: Int) {}
    }

    companion object {

        private const val KEY_LAST_ITEM_FOCUSED = "last_item_focused"
        private const val KEY_SUPER_STATE = "super_state"

    }

}
