package app.playable

import com.syvetro.fx.player.media.models.MediaInfo
import contracts.PlayerControllerService

/**
 * A player controller that hands every call on to [player] (VideoModule.providePlayerRegistry wraps the
 * player in it on Android TV).
 */
class ForwardingPlayerController<T : MediaInfo>(
    private val player: PlayerControllerService<T>,
) : PlayerControllerService<T> by player
