/*
 * Builds cast media for a fake premium episode through the provider that App's component returns
 * from getPageMatcher. The test checks the custom data and the stream duration. It then wraps the
 * media in a MediaStatus and asks the same provider whether items match that status.
 */
package other

import access.AccessLevel
import androidx.test.core.app.ApplicationProvider
import app.feed.Image
import app.injection.App
import com.google.android.gms.cast.MediaStatus
import content.ContentItem
import content.ValidationInfo
import item.ImageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import share.ShareableItem
import start.StartSupport

/**
 * The other version's cast provider, as App's container gives it, sends the receiver an item's
 * tiers and identifier, and knows that item again in the receiver's status.
 */
@RunWith(RobolectricTestRunner::class)
class OtherVersionCastTest {

    /**
     * Only the id varies between calls, so two episodes built here differ in nothing else the
     * matcher could compare.
     */
    private fun episode(id: String) = object : ContentItem {
        override fun getId() = id
        override fun getTitle() = "The Return"
        override fun getSeriesTitle() = "Harbour Lights"
        override fun getSeasonNumber() = "1"
        override fun getEpisodeNumber() = "2"
        override fun getAlternateEpisodeNumber(): String? = null
        override fun getGenres() = listOf("Drama", "Family")
        override fun getValidationInfo() = ValidationInfo(ValidationInfo.Source("http://127.0.0.1/validation/$id"))
        override fun isTrailer() = false
        override fun getAccessLevel() = AccessLevel(AccessLevel.Tier.PREMIUM)
        // Given in seconds: 1800 becomes a streamDuration of 1_800_000 ms.
        override fun getDuration() = 1800L
        override fun getImage(request: ImageRequest): Image? = null
    }

    @Test
    fun castItemIsKnownInTheReceiverStatus() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The returned backend is kept so it can be shut down at the end.
        val backend = StartSupport.selectStubBackend()
        val castProvider = app.appComponent.getPageMatcher()
        val item = ShareableItem(episode("1011"))

        val media = castProvider.getCastMediaInfo(app, "http://127.0.0.1/1011.m3u8", item, null, 0L)!!

        assertEquals("1011", media.customData!!.getString("identifier"))
        assertEquals("premium", media.customData!!.getString("contentTier"))
        // The item is premium, but userTier is free, so the viewer's tier does not come from the
        // item.
        assertEquals("free", media.customData!!.getString("userTier"))
        assertEquals("Drama,Family", media.customData!!.getString("genre"))
        // 1800 s × 1000 = 1_800_000 ms.
        assertEquals(1_800_000L, media.streamDuration)
        val status = MediaStatus.Builder().setMediaInfo(media).build()
        assertTrue(castProvider.pageItemMatchesMediaStatus(item, status))
        // Title, series and episode numbers are the same, and only the id is 1012, so the negative
        // result must rest on the identifier.
        assertFalse(castProvider.pageItemMatchesMediaStatus(ShareableItem(episode("1012")), status))
        backend.shutdown()
    }
}
