package player

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import player.core.StreamTech
import stubbackend.StubBackend

/**
 * The validation step of playing an episode: the media validation service of the backend
 * stand-in gives the stream of a Standard episode, and that of a Premium one to Premium claims only.
 */
class MediaValidationTest {

    @Test
    fun episodeIsValidatedAgainstTheUsersClaims() = runBlocking {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val validate = validationOn(base)

            val episode = validate("1011", "toutv", StreamTech.HlsTech(), null, "mobile").getOrThrow()
            assertEquals("${base}media/stream/1011.m3u8", episode.url)
            assertEquals(0, episode.errorCode)

            val premium = validate("3011", "toutv", StreamTech.HlsTech(), "claims-Standard", "mobile").getOrThrow()
            assertNull(premium.url)
            assertEquals("Premium content", premium.errorMessage)

            val subscribed = validate("3011", "toutv", StreamTech.HlsTech(), "claims-Premium", "mobile").getOrThrow()
            assertEquals("${base}media/stream/3011.m3u8", subscribed.url)
        } finally {
            backend.shutdown()
        }
    }
}
