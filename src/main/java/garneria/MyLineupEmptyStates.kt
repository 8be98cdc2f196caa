/*
 * Maps a lineup menu entry to the empty state shown in its place: a title resource and, for
 * navigation entries, live entries on TV and error entries, a call-to-action button. Each builder
 * is a private function value, and every button listener forwards to the optional navigator, so
 * with a null navigator the buttons do nothing. Any other kind of entry maps to null.
 */
package garneria

import android.view.View
import app.databinding3.DimenIds
import app.databinding3.StringResources
import app.feed.MenuEntry
import app.lineup3.LineupCta
import app.lineup3.LineupCtaType
import app.lineup3.LineupEmptyState
import theme.ButtonLabels
import theme.ColorIds2
import lineupnavigation.LineupNavigator

/**
 * isTv only affects Live entries. Any entry type other than these four maps to null, so callers
 * must handle a missing empty state.
 */
internal fun MenuEntry.toMenuItem(
    myLineupNavigator: LineupNavigator?,
    isTv: Boolean = false,
): LineupEmptyState? {
    // Each branch hands the navigator to a builder below; only the live branch also needs isTv.
    return when (this) {
        is MenuEntry.Navigation -> createNavigationItem(myLineupNavigator)
        is MenuEntry.Header -> createHeaderItem()
        is MenuEntry.Live -> createLiveItem(myLineupNavigator, isTv)
        is MenuEntry.Error -> createErrorItem(myLineupNavigator)
        else -> null
    }
}

/**
 * A navigation entry shows the empty-lineup title and a button that opens navigation.
 */
private val createNavigationItem: (myLineupNavigator: LineupNavigator?) -> LineupEmptyState =
    { myLineupNavigator ->
        LineupEmptyState(
            textResId = StringResources.myLineupEmptyTitle,
            cta = LineupCta(
                textResId = StringResources.navigationCtaLabel,
                iconResId = ColorIds2.navigationCtaIcon,
                listener = { onNavigationClicked(myLineupNavigator, it) },
            )
        )
    }

/**
 * The clicked view is ignored; a null navigator makes the click a no-op.
 */
private val onNavigationClicked: (myLineupNavigator: LineupNavigator?, view: View) -> Unit =
    { myLineupNavigator, _ ->
        myLineupNavigator?.openNavigation()
    }

/**
 * A header entry is text only, with no button.
 */
private val createHeaderItem: () -> LineupEmptyState = {
    LineupEmptyState(textResId = ButtonLabels.headerTitle)
}

/**
 * The live entry shares the navigation entry's title; whether it gets a button is decided by isTv
 * below.
 */
private val createLiveItem: (myLineupNavigator: LineupNavigator?, isTv: Boolean) -> LineupEmptyState =
    { myLineupNavigator, isTv ->
        LineupEmptyState(
            textResId = StringResources.myLineupEmptyTitle,
            cta = if (isTv) {
                // Only TV gets a live CTA. On other devices the live empty state shows its title
                // with no button.
                LineupCta(
                    textResId = StringResources.liveCtaLabel,
                    iconResId = ColorIds2.liveCtaIcon,
                    listener = { onLiveClicked(myLineupNavigator, it) },
                )
            } else {
                null
            },
        )
    }

/**
 * Opens live through the navigator, or does nothing when there is none.
 */
private val onLiveClicked: (myLineupNavigator: LineupNavigator?, view: View) -> Unit =
    { myLineupNavigator, _ ->
        myLineupNavigator?.openLive()
    }

/**
 * An error entry gets the error title and an ERROR-type button, the only builder here that sets a
 * button type; tapping it asks the navigator to retry.
 */
private val createErrorItem: (myLineupNavigator: LineupNavigator?) -> LineupEmptyState =
    { myLineupNavigator ->
        LineupEmptyState(
            textResId = StringResources.errorTitle,
            cta = LineupCta(
                textResId = ButtonLabels.errorCtaLabel,
                iconResId = DimenIds.errorCtaIcon,
                type = LineupCtaType.ERROR,
                listener = { onErrorClicked(myLineupNavigator, it) },
            )
        )
    }

/**
 * Same pattern as the other listeners: the view is ignored and a null navigator does nothing.
 */
private val onErrorClicked: (myLineupNavigator: LineupNavigator?, view: View) -> Unit =
    { myLineupNavigator, _ ->
        myLineupNavigator?.retry()
    }
