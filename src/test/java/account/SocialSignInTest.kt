package account

import android.os.Looper
import app.social.api.LoginRadiusApi
import app.social.api.LoginRadiusCloudApi
import app.login.config.SocialLoginConfiguration
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import login.SocialLoginRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubloginradius.LoginRadiusStandIn

/**
 * J24: a Facebook token is exchanged through the sign-in provider's stand-in for a LoginRadius access
 * token and that for the JWT the account service signs in with; a token it never issued fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialSignInTest {

    private val loginRadius = LoginRadiusStandIn(apiKey = "lr-key")
    private val base = loginRadius.start()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        scope.cancel()
        loginRadius.shutdown()
    }

    /** The APIs as SocialLoginModule builds them from the configuration's base URLs. */
    private fun <T> api(baseUrl: String, type: Class<T>): T =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create()).build().create(type)

    @Test
    fun facebookTokenBecomesTheSignInJwt() {
        val configuration = SocialLoginConfiguration(
            googleClientId = "google", tvGoogleClientId = "tv-google", tvGoogleClientSecret = "secret",
            appleLoginUrl = base, loginRadiusApiKey = "lr-key",
            loginRadiusSocialAppNameForProvider = mapOf(SocialProvider.FACEBOOK to "tou-facebook"),
            loginRadiusBaseUrl = base, loginRadiusCloudBaseUrl = base,
        )
        val repository = SocialLoginRepository(
            api(configuration.loginRadiusBaseUrl, LoginRadiusApi::class.java),
            api(configuration.loginRadiusCloudBaseUrl, LoginRadiusCloudApi::class.java),
            configuration,
        )
        val viewModel = SocialLoginViewModel(repository)
        val results = mutableListOf<SocialLoginResult>()
        scope.launch { viewModel.results.collect { results += it } }

        viewModel.exchangeFacebookTokenForLrJwt("facebook-token")
        awaitResults(results, 1)
        val success = results.single() as SocialLoginResult.Success
        assertEquals(SocialProvider.FACEBOOK, success.provider)
        assertEquals("lr-jwt.facebook:facebook-token", success.token)

        viewModel.exchangeLrAccessTokenForLrJwt("never-issued")
        awaitResults(results, 2)
        assertTrue(results[1] is SocialLoginResult.Failure)
    }

    /** The exchanges resume on the main thread: run its queue until the flow has [count] results. */
    private fun awaitResults(results: List<SocialLoginResult>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (results.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(count, results.size)
    }
}
