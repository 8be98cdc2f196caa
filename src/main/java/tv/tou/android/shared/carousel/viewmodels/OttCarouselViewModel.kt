/*
 * Holds observable loading and access flags for a carousel, where access comes from comparing a
 * card item's tier with the user's current tier through StatusEvaluator.
 */
package tv.tou.android.shared.carousel.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.auth.TierSource
import app.feed.CardItem
import app.navigation.NavigationActions
import app.util2.orFalse
import app.tier.StatusEvaluator
import app.video.live2.VideoContentHandler

class OttCarouselViewModel(
    private val uriNavigationUseCase: NavigationActions,
    private val userTierService: TierSource,
    private val videoLiveContentService: VideoContentHandler
) : ViewModel() {

    private var loadingState = ObservableBoolean(false)
    private val accessState = ObservableBoolean(hasUserAccess())

    private var userProfile: CardItem? = null

    private fun hasUserAccess(): Boolean {
        // While userProfile is null the let block is skipped and orFalse turns the null into
        // false, so access is denied until a card item is present.
        return userProfile?.let { StatusEvaluator.isAvailable(it.tier, userTierService.tier) }.orFalse()
    }
}
