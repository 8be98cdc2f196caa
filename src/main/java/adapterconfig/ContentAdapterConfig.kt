package adapterconfig

import android.content.Context
import app.feed.Tier
import app.navigation.NavigationActions
import cards.ContentCard
import cards.DisplayPolicy
import listeners.CardBindListener

/** A TV card list's set-up: the viewer's tier the locks are drawn for, who is told of the focused card and of the one chosen. */
data class ContentAdapterConfig(
    val context: Context,
    val uriNavigationUseCase: NavigationActions,
    val displayMode: DisplayPolicy,
    val membershipState: Tier,
    val cardBindListener: CardBindListener,
    val onLineupSelected: (ContentCard) -> Unit,
)
