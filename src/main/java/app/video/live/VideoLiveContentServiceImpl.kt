/*
 * Turns start decisions from the video event stream into either a blocking dialog or a live cast
 * to a cast device. One VideoEventObserver is handed to the base class through
 * createEventListener. It sends Vetoed decisions to showCastEventDialog and CanStartLive decisions
 * to requestCasting. requestCasting reads the cast state: it casts at once when connected, waits
 * on a state listener while connecting, and otherwise navigates with the channel key and tracking
 * name. Casting runs in the injected scope and turns each failure into a fatal or non-fatal
 * CoordinatorEvent on the hub, while dialog buttons lead to help, a settings URI or a
 * resend-confirmation call.
 */
package app.video.live

import account.ResendConfirmationEmail
import android.os.Bundle
import app.auth.TierSource
import app.databinding3.StringResources
import app.error.message.isFatal
import app.live.LivePlaybackValidatorService
import app.live.LiveService
import app.navigation.NavigationActions
import app.video.live2.BaseVideoLiveContentService
import cast2.CastStateObserver
import com.syvetro.fx.cast.models.CastState
import configuration.MailingListHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.core.AccountResolution
import player.core.ChromecastController
import player.core.CoordinatorEvent
import player.core.MetaEventHub
import player.core.VideoEventObserver
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.shared.views.widgets.AlertDialogs
import tv.tou.android.video.core.exception.CastException
import tv.tou.android.video.core.exception.ShowException
import ui.toast.OttDisplay
import viewutils.uniqueId

/**
 * Live content service that handles casting of live streams and the dialogs that may block it.
 */
class VideoLiveContentServiceImpl
    /**
     * Only the first eight parameters become properties; the last four go only to the base
     * constructor, and videoEventHub, uriNavigationUseCase and coroutineScope go to both.
     */
    @Inject
    constructor(
        private val videoEventHub: MetaEventHub,
        private val displayMessageService: OttDisplay,
        private val uriNavigationUseCase: NavigationActions,
        private val resendConfirmationEmail: ResendConfirmationEmail,
        private val castDeviceStateService: CastStateObserver,
        private val ottGoogleCastService: ChromecastController,
        private val coroutineScope: CoroutineScope,
        private val dispatcher: CoroutineDispatcher,
        userTierService: TierSource,
        liveService: LiveService,
        livePlaybackValidator: LivePlaybackValidatorService,
        apiConfiguration: MailingListHolder<ApiConfiguration>,
    ) : BaseVideoLiveContentService(
            videoEventHub = videoEventHub,
            liveService = liveService,
            livePlaybackValidator = livePlaybackValidator,
            apiConfiguration = apiConfiguration,
            userTierService = userTierService,
            uriNavigationUseCase = uriNavigationUseCase,
            coroutineScope = coroutineScope,
        ) {
        // Held in one field, so createEventListener returns the same observer instance on every
        // call.
        private val castStateListener =
            object : VideoEventObserver {
                override fun onEvent(event: CoordinatorEvent) {
                    // Only the two StartDecision outcomes are acted on; every other event is
                    // ignored.
                    when (event) {
                        is CoordinatorEvent.StartDecision.Vetoed -> showCastEventDialog(event.reason)
                        is CoordinatorEvent.StartDecision.CanStartLive ->
                            requestCasting(
                                channelKey = event.channelKey,
                                liveFeedIdMedia = event.liveFeedIdMedia,
                                pageTrackingName = event.pageTrackingName,
                                backgroundImageUrl = event.backgroundImageUrl,
                            )
                        else -> {}
                    }
                }
            }

        // Help-center button of the resend-email dialog; it delegates to navigateToHelp.
        private fun onChangeEmailAddressButtonClicked() {
            navigateToHelp()
        }

        // Secondary button of the Wi-Fi-only dialog; it passes a fixed settings string to
        // navigateToSearch.
        private fun onNavigateToWifiSettingsClicked() {
            uriNavigationUseCase.navigateToSearch("settings-url")
        }

        private fun onResendEmailButtonClicked() {
            // Launched without a dispatcher, so it runs on the scope's own context, unlike
            // startCasting.
            coroutineScope.launch {
                // A true result shows the success message and false shows the error message; both
                // use the same duration.
                val didResend = resendConfirmationEmail()
                if (didResend) {
                    displayMessageService.displaySuccessRes(StringResources.resendEmailSuccess, duration = -1)
                } else {
                    displayMessageService.displayErrorRes(StringResources.resendEmailError, 0, duration = -1)
                }
            }
        }

        private fun startCasting(
            liveFeedIdMedia: String,
            backgroundImageUrl: String,
        ) {
            // Runs on the injected dispatcher rather than the scope's default.
            coroutineScope.launch(dispatcher) {
                try {
                    // getOrThrow turns a failed Result into a thrown exception so the catch blocks
                    // below handle it; a successful value is discarded.
                    ottGoogleCastService
                        .castLive(
                            mediaId = liveFeedIdMedia,
                            liveUrl = liveContentId,
                            mediaType = mediaType,
                            imageUrl = backgroundImageUrl,
                        ).getOrThrow()
                } catch (e: CastException) {
                    // CastException is caught before the general Exception, so cast errors are
                    // split by isFatal; with the blocks swapped, every cast error would take the
                    // general path and always be fatal.
                    videoEventHub.dispatch(
                        if (e.isFatal()) {
                            CoordinatorEvent.OnFatalException(e)
                        } else {
                            CoordinatorEvent.OnNonFatalException(e)
                        },
                    )
                } catch (e: Exception) {
                    // Any other exception is wrapped in UnexpectedShowException with its message
                    // and cause, and is always dispatched as fatal.
                    videoEventHub.dispatch(
                        CoordinatorEvent.OnFatalException(
                            ShowException.UnexpectedShowException(
                                message = e.message,
                                cause = e,
                            ),
                        ),
                    )
                }
            }
        }

        private fun requestCasting(
            channelKey: String,
            liveFeedIdMedia: String,
            pageTrackingName: String,
            backgroundImageUrl: String,
        ) {
            // The state is read once per call, so the branch reflects the cast session at that
            // moment.
            when (castDeviceStateService.castState) {
                CastState.CONNECTED -> {
                    startCasting(
                        liveFeedIdMedia = liveFeedIdMedia,
                        backgroundImageUrl = backgroundImageUrl,
                    )
                }

                // The listener fires on later state changes; on CONNECTED it calls requestCasting
                // again, which reads the state anew and, if still connected, takes the first
                // branch.
                CastState.CONNECTING -> {
                    // Retry once the cast session is connected
                    castDeviceStateService.addStateListener(uniqueId()) { state ->
                        if (state == CastState.CONNECTED) {
                            castDeviceStateService.removeStateListener(uniqueId())
                            requestCasting(
                                channelKey = channelKey,
                                liveFeedIdMedia = liveFeedIdMedia,
                                pageTrackingName = pageTrackingName,
                                backgroundImageUrl = backgroundImageUrl,
                            )
                        }
                    }
                }

                else -> {
                    // Any state other than CONNECTED or CONNECTING falls back to navigation; only
                    // the channel key and tracking name go into the bundle, not the media id or
                    // image URL.
                    uriNavigationUseCase.navigateToWithArguments(
                        Bundle().apply {
                            putString("live_channel_key", channelKey)
                            putString("analytics_page_tracking_name", pageTrackingName)
                        },
                    )
                }
            }
        }

        // Gives the base class the observer that routes start decisions in this class.
        override fun createEventListener(): VideoEventObserver = castStateListener

        private fun showCastEventDialog(reason: AccountResolution) {
            // Copying into locals lets the null checks below smart-cast all three to non-null.
            val context = context
            val fragmentManager = fragmentManager
            val resources = resources
            // If any of the three is null, the veto is dropped, with no dialog and no event.
            if (context != null && fragmentManager != null && resources != null) {
                when (reason) {
                    is AccountResolution.NeedsConfirmation -> {
                        // NeedsConfirmation shows the reason's email, with a button to resend the
                        // confirmation and one to open help.
                        AlertDialogs.showResendEmailDialog(
                            context = context,
                            fragmentManager = fragmentManager,
                            resources = resources,
                            onResendEmailButtonClicked = ::onResendEmailButtonClicked,
                            onHelpCenterClicked = ::onChangeEmailAddressButtonClicked,
                            email = reason.email,
                        )
                    }
                    is AccountResolution.NetworkUnmatched -> {
                        // NetworkUnmatched runs the reason's own onResolved callback on the
                        // primary button, and its secondary button opens the settings URI; this
                        // dialog takes no context.
                        AlertDialogs.showWifiOnlyDialog(
                            fragmentManager = fragmentManager,
                            resources = resources,
                            onPrimaryActionClicked = reason.onResolved,
                            onSecondaryActionClicked = ::onNavigateToWifiSettingsClicked,
                        )
                    }
                }
            }
        }
    }
