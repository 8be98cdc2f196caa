package advertising

import app.ads.Ad2
import player.core.OttMediaInfo

/** The ads of a media, asked for while it is validated; null when it has none. */
interface AdvertisingClient {
    suspend fun getAd(mediaInfo: OttMediaInfo): Ad2?
}
