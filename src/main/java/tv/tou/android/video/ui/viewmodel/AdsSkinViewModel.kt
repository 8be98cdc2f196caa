package tv.tou.android.video.ui.viewmodel

import player.accessibility.PlayerA11yController
import player.accessibility.PrimaryPlayerA11yProvider
import player.core.VideoPlayerProvider

/**
 * The ads skin's view model (AdsSkinView, video_skin_ads): the shared skin state of
 * BaseSkinViewModel, with the primary player's accessibility controller (the one the ads skin's
 * play/pause delegate, PrimaryPlayPauseA11y, is bound to).
 */
class AdsSkinViewModel(
    private val a11yAdsServiceProvider: PrimaryPlayerA11yProvider,
    videoPlayerServiceProvider: VideoPlayerProvider
) : BaseSkinViewModel(videoPlayerServiceProvider) {

    override fun createSession(serviceId: String): PlayerA11yController =
        a11yAdsServiceProvider.findByUniqueId(serviceId)
}
