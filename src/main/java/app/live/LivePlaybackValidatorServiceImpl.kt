/*
 * Checks, in order, whether a live stream may start: cancellation, a missing media id, the tier,
 * e-mail confirmation, then the playback service's own permission. Each check that fails returns
 * Success(false). Some of them also send an event through the hub: a fatal exception, a veto, or
 * the start decision itself. Success(true) is returned only when the start decision is sent
 * straight away.
 */
package app.live

import result.Result
import app.items.orStandard
import account.UserInfo
import app.tier.StatusEvaluator
import app.util2.orFalse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import player.core.AccountResolution
import player.core.AutoPlayable
import player.core.CoordinatorEvent
import player.core.MetaEventHub
import player.core.CoordinatorEvent.StartDecision
import tv.tou.android.video.core.exception.LiveBroadcastException

class LivePlaybackValidatorServiceImpl(
    private val userMembershipStatus: UserInfo,
    private val playbackValidationService: AutoPlayable,
    private val videoEventHub: MetaEventHub
) : LivePlaybackValidatorService {
    /**
     * Must be set through setGetLiveService before tryPlayback runs. Otherwise reading it throws,
     * and the catch below turns that into an ErrorReport.
     */
    private lateinit var getLiveService: () -> LiveService

    override fun setGetLiveService(getLiveService: () -> LiveService) {
        this.getLiveService = getLiveService
    }

    override suspend fun tryPlayback(): Result<Boolean> {
        return try {
            // A cancelled coroutine stops here without sending any event.
            if (!coroutineContext.isActive) {
                return Result.Success(false)
            }

            // The provider is invoked again for every read below, so each field comes from
            // whatever service it returns at that moment.
            val mediaId = getLiveService.invoke().mediaId
            if (mediaId == null) {
                videoEventHub.dispatch(CoordinatorEvent.OnFatalException(LiveBroadcastException.CannotFindLiveServiceException("Selected live id media is missing to play the broadcast")))
                return Result.Success(false)
            }
            // If the item's tier is missing, orStandard supplies a default tier. A tier mismatch
            // fails silently, with no event sent.
            if (!StatusEvaluator.canPlay(itemTier = getLiveService.invoke().liveInfo.orStandard(), userTier = userMembershipStatus.tier)) {
                return Result.Success(false)
            }

            // Only users whose e-mail still needs confirming hit this veto on a premium item. A null
            // user name is sent as an empty string.
            if (userMembershipStatus.isEmailConfirmationNeeded() && getLiveService.invoke().liveInfo?.isPremium.orFalse()) {
                videoEventHub.dispatch(StartDecision.Vetoed(AccountResolution.NeedsConfirmation(userMembershipStatus.username().orEmpty())))
                return Result.Success(false)
            }

            // The first value is the literal "CBC", and a missing brand falls back to the same
            // string.
            val start = StartDecision.CanStartLive("CBC", mediaId, getLiveService().brand ?: "CBC", getLiveService.invoke().displayTitle)
            // When playback is not allowed, a NetworkUnmatched veto is sent instead. Its
            // onResolved callback sends the same start decision later, so playback can still begin
            // after the veto is resolved.
            return if (playbackValidationService.isPlaybackAllowed()) {
                videoEventHub.dispatch(start)
                Result.Success(true)
            } else {
                videoEventHub.dispatch(
                    StartDecision.Vetoed(
                        AccountResolution.NetworkUnmatched(
                            onResolved = { videoEventHub.dispatch(start)}
                        )))
                Result.Success(false)
            }
        } catch (throwable: Throwable) {
            // Any throwable raised by the checks or the provider is returned as an error result
            // instead of being thrown.
            Result.ErrorReport(throwable)
        }
    }
}
