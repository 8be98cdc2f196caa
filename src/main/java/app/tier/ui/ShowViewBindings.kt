/*
 * Binding functions that fill the show page's views from UI state: the tabs, the main lineup list,
 * the seasons, the recommended topics, button icons and the description. The list binders reuse a
 * RecyclerView's adapter when it already has the expected type. They create and set one up only on
 * the first bind, so later binds just push new data. bindShowItems builds the main list in a fixed
 * order, from the view model's tabs and seasons plus the header, lineup items and recommendations
 * passed to it.
 */
package app.tier.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.IntCallback
import app.databinding.BaseInflatedBinding
import app.databinding3.Dimens
import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState
import app.episodes.OttShowTabContentUiState as ShowTabContentUiState
import app.episodes.OttShowTabSeasonUiState as ShowTabSeasonUiState
import app.feed.FeedItem
import app.feed.NavigationFilter
import app.feed.Tier
import app.ui.placeholders.setCompoundIcon
import app.ui.scrollstate.ScrollStateManager
import app.util2.nextRequestId
import com.syvetro.fx.widgets.ExpandableTextView
import listeners.BindingTag
import ott.android.component.shared.ui.button.UnderlineButton
import decoration.PaddingDecoration
import theme.ColorIds
import show.viewholders.NavigationFilterAdapter
import show.viewholders.OttShowAdapter
import show.viewholders.SeasonAdapter
import tv.tou.android.show.viewmodels.OttShowViewModel
import ui.recycler.setUpRecyclerView

/**
 * Rebuilds every tab button on each call and checks the first one, so the previous selection is
 * not kept.
 */
fun bindTabs(
    radioGroup: RadioGroup,
    tabUiState: List<ShowTabContentUiState>,
    onTabContentClickListener: BindingTag
) {
    radioGroup.apply {
        // The listener is cleared before the views are removed and the first tab is checked, so
        // neither step reports a click to onTabContentClickListener.
        setOnCheckedChangeListener(null)
        removeAllViews()

        var firstRadioId = -1

        tabUiState.forEach { state ->
            val tabItem = BaseInflatedBinding.inflate(LayoutInflater.from(context), this, false).apply {
                title = state.title
            }

            val radioButton = tabItem.root as RadioButton
            // The group checks and looks up buttons by id, so each button gets its id from
            // nextRequestId before it is added.
            radioButton.id = nextRequestId()
            if (firstRadioId == -1) {
                // the first tab is checked by default
                firstRadioId = radioButton.id
            }
            addView(radioButton)
            // The delegate gets the group and the tab count, so it can decide clickability each
            // time accessibility reads the node.
            ViewCompat.setAccessibilityDelegate(
                radioButton,
                state.tabAccessibilityDelegate(this, tabUiState.size)
            )
        }

        // With an empty list nothing is checked, and the group keeps its previous enabled state
        // with no listener. One tab is checked, but the group is disabled and has no listener.
        // Three tabs leave the group enabled and listening.
        if (tabUiState.isNotEmpty()) {
            check(firstRadioId)
            isEnabled = tabUiState.size > 1
            if (tabUiState.size > 1) {
                // The listener is set only after check(), and it reports the checked button's
                // text; an empty title sends nothing.
                setOnCheckedChangeListener { group: RadioGroup?, checkedRadioId: Int ->
                    group?.findViewById<RadioButton>(checkedRadioId)?.text.toString()
                        .takeIf { it.isNotEmpty() }
                        ?.let { tab ->
                            onTabContentClickListener.onClick(tab)
                        }
                }
            }
        }
    }
}

fun bindShowItems(
    recyclerView: RecyclerView,
    contentItems: List<OttShowUiState.TabLineupItemState>?,
    onExternalLinkClicked: BindingTag,
    onCloseClickListener: View.OnClickListener,
    onItemClicked: BindingTag,
    header: OttShowUiState.HeaderState,
    showRecommendationsLineup: FeedItem.ContentItem?,
    viewModel: OttShowViewModel,
    currentDeviceConfig: CurrentDeviceConfig,
    userTier: Tier,
    scrollStateHolder: ScrollStateManager
) {
    var adapter = recyclerView.adapter
    // On the first bind, or when the view holds an adapter of another type, an OttShowAdapter is
    // created and the RecyclerView is set up once. Later binds only replace the items.
    if (adapter !is OttShowAdapter) {
        adapter = OttShowAdapter(
            viewModel,
            onExternalLinkClicked,
            onCloseClickListener,
            currentDeviceConfig,
            viewModel.lineupNavigator,
            userTier,
            scrollStateHolder
        )
        recyclerView.adapter = adapter

        setUpRecyclerView(recyclerView)
    }
    // The whole item list is rebuilt on every bind and handed to the adapter.
    adapter.updateItems(
        buildShowItems(
            viewModel = viewModel,
            header = header,
            contentItems = contentItems,
            showRecommendationsLineup = showRecommendationsLineup
        )
    )
}

fun bindSeasons(
    recyclerView: RecyclerView,
    items: List<ShowTabSeasonUiState>?,
    onSeasonChangedListener: IntCallback,
    selectedSeason: Int?,
    userTier: Tier
) {
    // A null list returns before the adapter or decorations are touched.
    items ?: return
    var adapter = recyclerView.adapter as? SeasonAdapter
    // The padding decoration is added only together with a new adapter, so repeated binds do not
    // stack extra spacing.
    if (adapter == null) {
        val spacing = Dimens.spacing
        recyclerView.addItemDecoration(
            PaddingDecoration(
                horizontal = spacing,
                end = spacing
            )
        )
        adapter = SeasonAdapter(onSeasonChangedListener)
        recyclerView.adapter = adapter
    }
    adapter.updateSeasons(userTier, items, selectedSeason)
    // Matches by season number, not by position, and stops at the first match. For seasons
    // numbered 3, 4 and 5 with selectedSeason 4, the list scrolls to position 1.
    selectedSeason?.let {
        items.forEachIndexed { index, seasonUiState ->
            if (seasonUiState.number == selectedSeason) {
                recyclerView.scrollToPosition(index)
                return
            }
        }
    }
}

fun bindRecommendations(
    recyclerView: RecyclerView,
    list: List<NavigationFilter>?,
    onItemClicked: BindingTag
) {
    val recommendedTopicsAdapter = recyclerView.adapter
    // list is only used when the adapter is created; an existing adapter is kept only while a
    // later bind passes the same list, and a different list gets a new adapter.
    if (recommendedTopicsAdapter !is NavigationFilterAdapter ||
        recommendedTopicsAdapter.navigationFilters != list
    ) {
        recyclerView.adapter = NavigationFilterAdapter(list, onItemClicked)
    }
}

/**
 * Items go in this order: header, tab contents, seasons, lineup items, recommendations. With a
 * non-empty header, no tabs, some seasons, three lineup items and no recommendations, the list has
 * five entries. Tabs and seasons come from the view model, not from the arguments.
 */
private fun buildShowItems(
    viewModel: OttShowViewModel,
    header: OttShowUiState.HeaderState,
    contentItems: List<OttShowUiState.TabLineupItemState>?,
    showRecommendationsLineup: FeedItem.ContentItem?
): List<OttShowUiState> {
    val items = mutableListOf<OttShowUiState>()

    // A header equal to HeaderState.empty is left out, so the list can start with the contents or
    // seasons.
    if (header != OttShowUiState.HeaderState.empty) {
        items.add(header)
    }
    if (viewModel.tabs.value.isNotEmpty()) {
        val state = OttShowUiState.ContentsState(viewModel.tabs.value)
        items.add(state)
    }

    val seasons = viewModel.seasons.value
    if (!seasons.isNullOrEmpty()) {
        items.add(OttShowUiState.SeasonsState(viewModel.seasons.value!!))
    }

    contentItems?.let {
        items.addAll(it)
    }

    showRecommendationsLineup?.let { lineup ->
        items.add(OttShowUiState.RecommendationsState(lineup))
    }

    return items
}

/**
 * The icon is set only when the drawable resolves, but the tint is applied either way.
 */
fun bindButtonIcon(
    resId: Int,
    button: Button
) {
    ContextCompat.getDrawable(button.context, resId)
        ?.let { setCompoundIcon(button, it) }

    button.compoundDrawableTintList = ContextCompat.getColorStateList(button.context, ColorIds.iconTint)
}

/** The show's description, with the text that accessibility services read for it. */
fun bindDescription(view: ExpandableTextView, description: String?, accessibilityText: String?) {
    view.text = description
    view.contentDescription = accessibilityText
}

/**
 * Once the description is expanded there is nothing more to show, so the expand button hides;
 * collapsed, it keeps the visibility that the binding sets from the header's isExpandable.
 */
fun bindExpandButton(button: UnderlineButton, expanded: Boolean) {
    if (expanded) button.visibility = View.GONE
}
