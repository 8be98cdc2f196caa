/*
 * Routes clicks on lineup cards, feed articles and live lineup items either to live playback or to
 * navigation, gating playback on the item's tier against the user's tier. Playback stores the item
 * in the live service and then asks the playback validator to try playing inside the coroutine
 * scope. The validator gets a supplier of that same live service at construction. onAttach fills
 * the context, fragment manager and resources that onDetach clears, and subclasses supply the
 * player event listener registered on attach.
 */
package app.video.live2

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.auth.TierSource
import app.tier.StatusEvaluator
import app.feed.CardItem as Article
import app.feed.ImageRatio
import app.feed.ProgramType
import app.feed.Tier
import app.feed.mapper.toLiveItemMeta
import app.lineup.CardDimension
import app.lineup.CardItem
import app.lineup.Navigation
import app.live.LivePlaybackValidatorService
import app.live.LiveService
import app.live.model.LiveItem
import app.live.model.LiveItem as PlayerLiveContent
import app.media.items.TimedMediaItem
import app.navigation.NavigationActions
import configuration.MailingListHolder
import content.mapper.toCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import player.core.StreamType
import player.core.MetaEventHub
import player.core.VideoEventObserver
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

abstract class BaseVideoLiveContentService(
    private val videoEventHub: MetaEventHub,
    private val liveService: LiveService,
    private val livePlaybackValidator: LivePlaybackValidatorService,
    private val apiConfiguration: MailingListHolder<ApiConfiguration>,
    private val userTierService: TierSource,
    private val uriNavigationUseCase: NavigationActions,
    private val coroutineScope: CoroutineScope
) : VideoContentHandler {

    /**
     * These host references are null until onAttach and again after onDetach, so subclasses must
     * null-check them before use.
     */
    protected var context: Context? = null
        private set
    protected var fragmentManager: FragmentManager? = null
        private set
    protected var resources: Resources? = null
        private set
    /**
     * Stays LIVE until onAttach supplies the host's stream type; onDetach leaves it unchanged.
     */
    protected var mediaType: StreamType = StreamType.LIVE
        private set

    private val navigationEvents = MutableSharedFlow<Unit>()
    private val navigationEventsFlow = navigationEvents.asSharedFlow()
    private val playerEvents = MutableSharedFlow<Unit>()
    private val playerEventsFlow = playerEvents.asSharedFlow()

    init {
        // Hands the validator a supplier that returns this class's live service instance.
        livePlaybackValidator.setGetLiveService { liveService }
    }

    protected abstract fun createEventListener(): VideoEventObserver


    private fun openUrl(url: String?) {
        if (url != null) {
            uriNavigationUseCase.navigateToSearch(url)
        }
    }

    private fun openExternalUrl(url: String?) {
        if (url != null) {
            uriNavigationUseCase.navigateToSubscription(url)
        }
    }

    protected fun navigateToHelp() {
        // The configuration is fetched inside the launched coroutine; a null helpUrl opens
        // nothing, because openExternalUrl ignores null.
        coroutineScope.launch {
            val configuration = apiConfiguration.fetch()
            openExternalUrl(configuration.helpUrl)
        }
    }

    /**
     * Live events always go to their details page with no tier check. Otherwise an entitled user
     * runs onAccess, a missing subscription leads to the home tab and a missing extra opens the
     * extra subscription path; if no case matches, nothing happens.
     */
    private fun playIfEntitled(tier: Tier, type: ProgramType?, url: String, onAccess: () -> Unit) {
        if (type == ProgramType.LIVE_EVENT) {
            uriNavigationUseCase.navigateToDetails(url)
        } else {
            val userTier = userTierService.tier
            val isEntitled = StatusEvaluator.isEntitled(tier, userTier)
            when {
                isEntitled -> onAccess()
                StatusEvaluator.isSubscriptionRequired(tier, userTier) -> {
                    uriNavigationUseCase.navigateToHomeTab()
                }

                StatusEvaluator.isExtraRequired(tier, userTier) -> {
                    uriNavigationUseCase.navigateToSearch("abonnement/extra")
                }
            }
        }
    }

    private fun openLink(navigation: Navigation) {
        if (navigation.navigateToExternal) {
            openExternalUrl(navigation.url)
        } else {
            openUrl(navigation.url)
        }
    }

    /**
     * Only cards with a non-null URL react. Timed media cards pass through the tier gate and then
     * play as live content, and every other card opens its navigation link.
     */
    override fun onItemClick(item: CardItem) {
        val url = item.navigation.url
        if (url != null) {
            if (item is TimedMediaItem) {
                playIfEntitled(item.itemTier, item.programType, url) {
                    playLiveContent(item.toLiveItemMeta())
                }
            } else {
                openLink(item.navigation)
            }
        } else {
            return
        }
    }

    /**
     * The article becomes a lineup card with zero dimensions and its asset URL as navigation, so
     * an article without an asset URL is ignored by onItemClick.
     */
    override fun onCardSelected(item: Article) {
        onItemClick(
            item.toCard(
                ratio = ImageRatio.CARD,
                cardDimension = CardDimension(0, 0),
                navigation = Navigation(url = item.assetUrl),
                badge = item.badge
            )
        )
    }

    /**
     * setItem runs before the launch, so the asynchronous tryPlayback starts only after the item
     * is stored.
     */
    override fun playLiveContent(playerLiveContent: PlayerLiveContent) {
        liveService.setItem(playerLiveContent)
        coroutineScope.launch { livePlaybackValidator.tryPlayback() }
    }


    override fun onAttach(
        mediaType: StreamType,
        context: Context,
        fragmentManager: FragmentManager,
        resources: Resources
    ) {
        this.mediaType = mediaType
        this.context = context
        this.fragmentManager = fragmentManager
        this.resources = resources
        // Each attach registers a fresh listener from createEventListener.
        videoEventHub.addClient(createEventListener())
    }

    override fun onDetach() {
        this.context = null
        this.fragmentManager = null
        this.resources = null
        videoEventHub.removeClient(createEventListener())
    }

    /**
     * Lineup items use the same tier gate, and their feed type decides the live-event shortcut.
     */
    override fun onLineupItemClick(item: LiveItem) {
        playIfEntitled(tier = item.tier, item.feedType, url = item.url) {
            playLineupItem(item)
        }
    }

    override fun playLineupItem(liveLineupItem: LiveItem) {
        playLiveContent(liveLineupItem)
    }

    /**
     * This is the current channel title, or an empty string when the service has none.
     */
    protected val liveContentId: String
        get() = liveService.channelTitle.orEmpty()

}
