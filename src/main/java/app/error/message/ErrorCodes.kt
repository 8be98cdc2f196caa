package app.error.message

import com.syvetro.fx.core.network.extensions.models.NetworkingException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.InvalidDrmLicenceException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException

/**
 * The code shown and logged with an error: the one the error carries (an HTTP status, or the ad
 * SDK's error number), else the first one its causes carry, else -1.
 */
object ErrorCodes {

  fun errorCode(error: Throwable): Int {
    val code = when (error) {
      is SourceExoPlayerException -> error.statusCode
      is InvalidDrmLicenceException -> error.statusCode
      is DaiAdsException -> error.errorCode
      is NetworkingException -> error.errorCode
      else -> null
    }
    return code ?: error.cause?.let { errorCode(it) } ?: -1
  }
}
