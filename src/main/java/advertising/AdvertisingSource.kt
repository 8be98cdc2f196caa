package advertising

import api.OttRemoteService
import app.ads.Ad2
import app.device.PlatformDetector
import auth.AuthSession
import java.util.Locale
import player.core.Language2
import player.core.OttMediaInfo
import player.core.StreamType
import result.Result

/**
 * The ad request of a media, asked of the OTT backend (its ad calls, mapped by AdDtoMapper): a live
 * event's or a live channel's by its stream id, any other media's by its id, with the viewer's
 * session when signed in. Null when the call fails or a live media has no stream id.
 */
class AdvertisingSource(
    private val ottRemote: OttRemoteService,
    private val authSession: AuthSession,
) : AdvertisingClient {

    override suspend fun getAd(mediaInfo: OttMediaInfo): Ad2? {
        val platform = if (PlatformDetector.isStandardDevice()) "android" else "androidtv"
        val authenticated = authSession.isLoggedIn()
        val stream = if (mediaInfo.tech.isHls()) "hls" else "dash"
        val result = when (mediaInfo.mediaType) {
            StreamType.LIVE_EVENT -> ottRemote.getLiveEventAds(mediaInfo.liveStreamId ?: return null, stream, mediaInfo.appCode, platform, authenticated)
            StreamType.LIVE -> ottRemote.getLiveAds(mediaInfo.liveStreamId ?: return null, stream, mediaInfo.appCode, platform, authenticated)
            StreamType.VOD, StreamType.QUICKTURN -> ottRemote.getVodAds(
                lang = if (mediaInfo.contentLanguage == Language2.ENGLISH) "en" else "fr",
                region = Locale.getDefault().country,
                adId = mediaInfo.mediaId,
                contentType = mediaInfo.mediaType.name.lowercase(),
                platform = platform,
                authenticated = authenticated,
            )
        }
        return (result as? Result.Success)?.value
    }
}
