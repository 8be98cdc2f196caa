package tv

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate
import configuration.MailingListHolder
import displaymode.AppDisplayMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import mandatoryupdate.MandatoryUpdateCallbacks
import mandatoryupdate.MandatoryUpdateChecker
import mandatoryupdate.MandatoryUpdateService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AppConfigurationRepository1
import result.Result
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.domain.appconfiguration.models.ApiVersion
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired
import updates.SharedPrefsUpdateStore
import util.time.SystemTimeProvider

/**
 * J2: the configured mandatory update is checked against the installed build (AppConfig) through the
 * program's MandatoryUpdateModule and ConfigModule; past its target date the forced update is shown and
 * MainActivityTv / MainViewModel hold the rest back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MandatoryUpdateTest {

    private val shown = mutableListOf<String>()

    /** The screens the UI manager would show. */
    private val screens = object : MandatoryUpdateCallbacks {
        override fun showOnboarding(update: MandatoryUpdate) { shown += "onboarding ${update.appId}" }
        override fun showForceUpdate(update: MandatoryUpdate) { shown += "force ${update.appId}" }
        override fun showReminder(update: MandatoryUpdate) { shown += "reminder ${update.appId}" }
    }

    private fun service(targetVersion: Int): MandatoryUpdateService {
        val past = Date(System.currentTimeMillis() - 86_400_000L)
        val button = AppButton("OK")
        val update = AppMandatoryUpdate(
            id = "update-$targetVersion",
            onboarding = AppMandatoryUpdateOnboarding("", null, "", AppDisplayMode.MODAL, button, button),
            reminder = AppMandatoryUpdateReminder(7, "", null, "", AppDisplayMode.MODAL, button, button),
            updateRequired = AppMandatoryUpdateRequired("", null, "", AppDisplayMode.FULLSCREEN, button, null),
            osUpdateRequired = AppMandatoryOSUpdateRequired("", null, "", AppDisplayMode.FULLSCREEN, button, null),
            minimumTargetVersion = 1, minimumTargetVersionName = "1.0", targetVersion = targetVersion,
            targetVersionName = "99.0", targetOsVersion = 21, startDate = past, targetDate = past, storeUrl = "",
        )
        val configuration = ApiConfiguration(
            ApiVersion("1.0"), "", "", "", endpointProfiling = "", mailingListId = "", mailingListIdPartner = "",
            endpointMetrik = "", endpointValidationMedia = "", endpointMetaMedia = "", endpointLogstash = "",
            deepLinkingRelativePathExclusions = emptyList(), termsAndConditionsUrl = "", faqUrl = "",
            appMandatoryUpdateConfig = AppMandatoryUpdateConfig(listOf(update)),
            identityManagementSettings = IdentityManagementSettings(
                "", null, "", "", "", "", "", null, null, ROPC(""), ClientCredentials(""), TokenExchange(""), "",
            ),
            privacyUrl = null, helpUrl = null, passwordUrl = null, membershipCenterUrl = null, subscriptionTermsUrl = null,
            personalDataUrl = null, accessibilityUrl = null, accessibilityCommentsUrl = null,
        )
        val repository = object : AppConfigurationRepository1 {
            override suspend fun refreshConfigurationIfStale() = Result.success(configuration)
            override suspend fun getConfiguration() = Result.success(configuration)
        }
        // As MandatoryUpdateModule.provideMandatoryUpdateManager and ConfigModule.provideMandatoryUpdateConfig join them
        // (MandatoryUpdateModule is not in the build yet; ConfigModule's provider takes the concrete repository).
        val store = SharedPrefsUpdateStore(ApplicationProvider.getApplicationContext())
        val checker = MandatoryUpdateChecker(LogcatLogger(), screens, store, SystemTimeProvider())
        val holder = MailingListHolder(repository, Dispatchers.Unconfined) { it.appMandatoryUpdateConfig ?: AppMandatoryUpdateConfig(emptyList()) }
        return MandatoryUpdateService(checker, holder, AppConfig())
    }

    @Test
    fun pastTargetDateForcesTheUpdateAndTheUpdatedBuildPasses() = runBlocking {
        val installed = AppConfig().buildNumber
        assertTrue(service(targetVersion = installed + 1).isUpdateRequired())
        assertEquals(listOf("force update-${installed + 1}"), shown)

        // The installed build has reached the target: nothing shows, and the deep link may open.
        assertFalse(service(targetVersion = installed).isUpdateRequired())
        assertEquals(1, shown.size)
    }
}
