package account

import android.widget.Button
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.views.SelectSignInFragmentTv

/**
 * Social sign-in on TV: a signed-out viewer reaches the sign-in choice from the launcher through the account page's
 * subscription offer, whose sign-in button opens it; its providers' buttons show their names.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvSignInSelectorTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theOffersSignInButtonOpensTheChoiceWithItsProviders() {
        val tv = TvStart.signInChoice(backend)
        val selector = StartSupport.shownFragments(tv).filterIsInstance<SelectSignInFragmentTv>().first().requireView()
        for (provider in listOf("Google", "Facebook", "Apple")) assertNotNull(provider, TvStart.find<Button>(selector, provider))
    }
}
