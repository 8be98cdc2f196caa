/*
 * Checks how links become screens: each URL goes through one UriNavigationParserImpl, and the
 * parsed result is handed to an interpreter. The first test uses UriInterpreter over a
 * DefaultRouteMapper with one excluded path; the second uses InternalUriInterpreter over
 * PathAssociations for the older /open and /play forms. Both also check DeepLinkParser's readings
 * of the same parsed links.
 */
package platform

import android.app.Application
import app.deeplink.DefaultRouteMapper
import app.navigation4.DeepLinkParser
import deeplink.InternalUriInterpreter
import deeplink.PathAssociations
import deeplink.UriInterpreter
import deeplink.UriNavigationParserImpl
import deeplink.UriType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A link is rewritten to the app's scheme and authority, then resolved to the screen it opens
 * (routes of DefaultRouteMapper with the settings' exclusions; legacy links through PathAssociations).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkTest {
    /**
     * Both tests share this parser; the interpreters are built with the same "internal" authority
     * that it writes into parsed links.
     */
    private val parser = UriNavigationParserImpl("app", "internal")

    @Test
    fun linksResolveToTheirScreens() {
        // The exclusion is what turns "/a-propos" into EXTERNAL further down, where it would
        // otherwise be read as a program path.
        val routes = DefaultRouteMapper().apply { setExclusions(listOf("/a-propos")) }
        val interpreter = UriInterpreter("internal", routes)
        fun resolve(url: String) = interpreter.resolve(parser.parseUrl(url))

        // Full web links, bare paths and the empty string all go through the same parser, and the
        // empty string resolves to HOME.
        assertEquals(UriType.HOME, resolve(""))
        assertEquals(UriType.LIVE, resolve("https://example.org/live"))
        assertEquals(UriType.CATEGORY, resolve("https://example.org/category/drama"))
        // "/category/kids" resolves to KIDS, not CATEGORY like "/category/drama" above.
        assertEquals(UriType.KIDS, resolve("/category/kids"))
        assertEquals(UriType.EASTER_EGG, resolve("/debug"))
        assertEquals(UriType.EXTERNAL, resolve("/a-propos"))
        assertEquals(UriType.PROGRAM, resolve("/some-show"))
        assertEquals(UriType.EPISODE, resolve("/some-show/s1e2?autoplay=1"))
        // The query survives parsing, so the parsed link's string form still counts as autoplay.
        assertTrue(DeepLinkParser.isAutoPlayUrl(parser.parseUrl("/some-show/s1e2?autoplay=1").toString()))
    }

    @Test
    fun legacyLinksUsePathAssociations() {
        val legacy = InternalUriInterpreter("internal", PathAssociations())
        val program = parser.parseUrl("https://example.org/open/some-show")
        val episode = parser.parseUrl("https://example.org/play/show/some-show/s1e2")

        assertEquals(UriType.PROGRAM, legacy.resolve(program))
        assertEquals(UriType.EPISODE, legacy.resolve(episode))
        // A legacy /open link to a show reads as action type 1.
        assertEquals(1, DeepLinkParser.getActionType(program))
        assertTrue(DeepLinkParser.isAutoPlay(episode))
        // A /collections path splits into the pair ("collection", "drama").
        assertEquals("collection" to "drama", DeepLinkParser.parseCollectionPath(parser.parseUrl("/collections/drama")))
    }
}
