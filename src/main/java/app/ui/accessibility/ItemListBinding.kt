/*
 * Binds category filter items to a list and sponsor icons to a row of views. For filters, the
 * RecyclerView's adapter is created once and reused, the selected item may be restored from the
 * view model, and the list scrolls to the first selected, enabled item before the adapter gets the
 * new list. For sponsors, the row is rebuilt on each call as an image with a text fallback.
 */
package app.ui.accessibility

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import app.databinding3.Dimens
import app.events3.ActionHandler
import app.feed.Sponsor
import app.image.loadImageFromUrl
import listeners.BindingTag
import category.CategoryFilterAdapter
import decoration.PaddingDecoration
import categoryui.FilterItem
import tv.tou.android.category.viewmodels.OttCategoryViewModel

public fun bindCategoryFilters(
    recyclerView: RecyclerView,
    categoryFilters: List<FilterItem>?,
    onFilterChanged: ActionHandler,
    categoryViewModel: OttCategoryViewModel?,
    restoreSelectionFromViewModel: Boolean,
) {
    // With no filter list, the adapter, decorations and scroll position stay as they were.
    if (categoryFilters == null) return

    // The decoration and adapter are only created when no CategoryFilterAdapter is set yet, so
    // repeated binds don't stack spacing; on later binds the existing adapter keeps its first
    // action handler.
    val adapter = (recyclerView.adapter as? CategoryFilterAdapter) ?: run {
        recyclerView.addItemDecoration(
            PaddingDecoration(
                horizontal = Dimens.filterSpacing,
                end = Dimens.filterSpacing,
            )
        )
        CategoryFilterAdapter(
            actionHandler = onFilterChanged,
        ).also {
            recyclerView.setAdapter(it)
        }
    }

    // Only the first item whose state is not false (null or true) is cleared, then the first item
    // with the view model's title is selected. For example, filters A(true) and B(false) with B
    // selected in the view model become A(false) and B(true).
    if (restoreSelectionFromViewModel && categoryFilters.contains(categoryViewModel?.selectedFilter?.value)) {
        // A filter without a selection state counts as selected
        categoryFilters.firstOrNull { it.isSelected != false }?.apply {
            isSelected = false
        }

        categoryFilters.firstOrNull { it.title.equals(categoryViewModel?.selectedFilter?.value?.title) }?.apply {
            isSelected = true
        }
    }

    // Runs before setFilters, so it scrolls using the selection state just restored.
    scrollToSelected(recyclerView, categoryFilters)
    adapter.setFilters(categoryFilters)
}

public fun addCategoryIcons(
    linearLayout: LinearLayout,
    sponsor: Sponsor?,
    bindingTag: BindingTag?,
) {
    // Removing all children prevents duplicated icons when the binding runs again
    linearLayout.removeAllViews()

    sponsor?.let {
        val imageView = ImageView(linearLayout.context)
        val textView = TextView(linearLayout.context)
        // The image and its text fallback are never both visible: a failed load hides the image
        // and shows the alternate text.
        imageView.loadImageFromUrl(
            sponsor.url.orEmpty(),
            callback = { isImageLoaded ->
                if (isImageLoaded) {
                    textView.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                    textView.text = sponsor.altText
                }
            })
        imageView.contentDescription = sponsor.title
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Layout params margins are in pixels.
        layoutParams.marginStart = 16
        layoutParams.marginEnd = 16
        imageView.layoutParams = layoutParams

        // Click and share actions are only attached when both a destination and a tag to receive
        // the click exist.
        if (!sponsor.destinationUrl.isNullOrBlank() && bindingTag != null) {
            AccessibilityActions.setShareAction(imageView, sponsor.title)
            imageView.setOnClickListener {
                bindingTag.onClick(sponsor.destinationUrl)
            }
        }

        linearLayout.addView(imageView)
        linearLayout.addView(textView)
    }
}

/**
 * Returns without scrolling when no item matches (-1). For example, with [selected but disabled,
 * null and enabled] it scrolls to index 1.
 */
private fun scrollToSelected(
    view: RecyclerView,
    filters: List<FilterItem>,
) {
    (filters.indexOfFirst { it.isSelected != false && it.isEnabled }
        .takeIf { it != -1 })?.apply { view.scrollToPosition(this) }
}
