/*
 * Decides whether the selected show may start and announces that decision on the event hub.
 * setShowState must be called before tryPlayback, because reading the lateinit field earlier
 * throws, and that throw comes back as a Failure. The checks run in this order: the coroutine is
 * still active, the selected item url is present, the tier allows play, email confirmation for
 * premium items, and then the playback service's own permission.
 */
package playback.listeners

import app.items.orStandard
import result.Result
import kotlinx.coroutines.isActive
import account.UserInfo
import app.tier.StatusEvaluator
import player.core.AccountResolution
import player.core.AutoPlayable
import player.core.CoordinatorEvent
import player.core.MetaEventHub
import player.core.PlaybackContext
import tv.tou.android.video.core.exception.ShowException
import kotlin.coroutines.coroutineContext

class ShowPlaybackValidatorServiceImpl(
    private val userMembershipStatus: UserInfo,
    private val playbackValidationService: AutoPlayable,
    private val videoEventHub: MetaEventHub
) : PlaybackValidator {
    /**
     * The supplier is called again at each read, so the url, tier and tracking name can come from
     * different states.
     */
    private lateinit var getShowState: () -> ShowState

    override fun setShowState(getShowState: () -> ShowState) {
        this.getShowState = getShowState
    }

    override suspend fun tryPlayback(playbackContext: PlaybackContext): Result<Boolean> {
        return try {
            // true only when the show may start right away
            val started = run result@{
                // A cancelled coroutine gives Success(false) and dispatches nothing.
                if (!coroutineContext.isActive) return@result false

                val selectedItemUrl = getShowState().selectedItem?.url

                if (selectedItemUrl == null) {
                    val error = ShowException.CannotFindShowServiceException("Selected item url is missing to play a show")
                    videoEventHub.dispatch(CoordinatorEvent.OnFatalException(error))
                    return@result false
                }

                // A missing selected item or a missing tier goes through orStandard before the
                // tier check.
                val itemTier = getShowState().selectedItem?.tier.orStandard()
                val userTier = userMembershipStatus.tier

                // An item above the user's tier returns false silently and dispatches no decision.
                if (!StatusEvaluator.canPlay(itemTier, userTier)) return@result false

                // member holds whether email confirmation is still needed; together with a premium
                // item, it vetoes the start.
                val member = userMembershipStatus.isEmailConfirmationNeeded()

                if (member && itemTier.isPremium) {
                    // A null user name is sent as an empty string.
                    val decision = CoordinatorEvent.StartDecision.Vetoed(AccountResolution.NeedsConfirmation(userMembershipStatus.username().orEmpty()))
                    videoEventHub.dispatch(decision)
                } else {
                    val trackingName = getShowState().trackingName
                    val canStartShow = CoordinatorEvent.StartDecision.CanStartShow(playbackContext, selectedItemUrl, trackingName)
                    // Only this branch returns true; every veto still ends as Success(false).
                    if (playbackValidationService.isPlaybackAllowed()) {
                        videoEventHub.dispatch(canStartShow)
                        return@result true
                    } else {
                        // the show starts once the network mismatch is resolved
                        videoEventHub.dispatch(CoordinatorEvent.StartDecision.Vetoed(AccountResolution.NetworkUnmatched {
                            videoEventHub.dispatch(canStartShow)
                        }))
                    }
                }

                false
            }
            // Any path that finishes without throwing ends as Success, whether true or false.
            Result.Success(started)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

}
