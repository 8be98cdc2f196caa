// Stand-in: the ad service that would give a media's ad request (Google Ad Manager / IMA, DAI); ad services are not
// rebuilt, so every media plays with no ad (the content provider then builds no ads configuration).
package advertising

import app.ads.Ad2
import player.core.OttMediaInfo

class AdvertisingSource : AdvertisingClient {
    override suspend fun getAd(mediaInfo: OttMediaInfo): Ad2? = null
}
