package account

import android.app.Application
import configuration.MailingListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mailing.OttMailingListRepository
import mailinglist.MailingListServiceApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AppConfigurationRepository1
import result.Result
import result.unwrapValue
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.domain.appconfiguration.models.ApiVersion
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange
import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.interactors.environment.models.MailingListType

/**
 * J25: a new account is created through the program's account service on the stand-in (and kept as a system account);
 * the newsletter opt-in (the mailing-list service the configuration describes, as NewsletterViewModel calls it) is
 * stored in the stand-in's mailing-list state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterNewsletterTest {

    @Test
    fun aNewAccountIsCreatedAndTheNewsletterOptInIsStored() = runBlocking {
        val standIn = TokenStandIn()
        try {
            assertEquals("Alex", standIn.accountService.register("new@example.com", "new-password", "Alex", "New").unwrapValue().firstName)
            assertEquals(listOf("new@example.com"), standIn.systemAccounts.getAccountsByType(standIn.configuration.accountType).map { it.name })

            val configuration = ApiConfiguration(
                ApiVersion("1.0"), "", "", "", endpointProfiling = "", mailingListId = "newsletter", mailingListIdPartner = "partners",
                endpointMetrik = "", endpointValidationMedia = "", endpointMetaMedia = "", endpointLogstash = "",
                deepLinkingRelativePathExclusions = emptyList(), termsAndConditionsUrl = "", faqUrl = "",
                mailingListsSettings = listOf(MailingListsSettings("newsletter", "News", "Every week", false, MailingListsSettings.Behavior.MANUAL)),
                identityManagementSettings = IdentityManagementSettings(
                    "", null, "", "", "", "", "", null, null, ROPC(""), ClientCredentials(""), TokenExchange(""), "",
                ),
                privacyUrl = null, helpUrl = null, passwordUrl = null, membershipCenterUrl = null, subscriptionTermsUrl = null,
                personalDataUrl = null, accessibilityUrl = null, accessibilityCommentsUrl = null,
            )
            val settings = object : AppConfigurationRepository1 {
                override suspend fun refreshConfigurationIfStale() = Result.success(configuration)
                override suspend fun getConfiguration() = Result.success(configuration)
            }
            val mailingLists = MailingListServiceApi(OttMailingListRepository(standIn.remote()), MailingListHolder(settings, Dispatchers.Unconfined) { it })
            assertEquals(listOf(false), mailingLists.fetchMailingLists().getOrThrow().map { it.isSelected })

            assertTrue(mailingLists.updateMailingListSubscription(MailingListType.MAILING_LIST, true) is Result.Success)

            val stored = mailingLists.fetchMailingLists().getOrThrow().single()
            assertEquals(MailingListType.MAILING_LIST to true, stored.type to stored.isSelected)
        } finally {
            standIn.shutdown()
        }
    }
}
