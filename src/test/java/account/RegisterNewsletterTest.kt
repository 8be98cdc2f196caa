package account

import android.app.Application
import android.view.View
import android.widget.CheckBox
import app.authentication.viewmodels.BirthDate
import app.authentication.viewmodels.RegisterInteractor
import app.authentication.viewmodels.RegisterViewModel
import browse.idleUntil
import errors.LoginError
import configuration.MailingListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mailing.OttMailingListRepository
import mailinglist.MailingListServiceApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel
import resources.AndroidResourceProvider
import result.unwrapValue
import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.interactors.environment.models.MailingListType

/**
 * J25: the registration form creates the account through the program's account service on the stand-in, signs it in
 * (kept as a system account) and sends its mandatory fields; the newsletter screen's opt-in (over the mailing-list
 * service the configuration describes) is stored in the stand-in's mailing-list state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterNewsletterTest {

    @Test
    fun theFormRegistersAndSignsInAndTheNewsletterOptInIsStored() = runBlocking {
        val standIn = TokenStandIn()
        try {
            val registered = mutableListOf<String>()
            val interactor = object : RegisterInteractor {
                override fun showProgress(view: View) {}
                override fun hideProgress(view: View) { registered += "done" }
                override fun onRegistrationSuccess() { registered += "success" }
                override fun showRegistrationError(error: LoginError) { registered += error.message }
                override fun onSignInClicked() {}
                override fun onTermsClicked() {}
                override fun onBack() {}
            }
            RegisterViewModel(standIn.accountService, interactor, AndroidResourceProvider(standIn.app), standIn.logger).apply {
                email.value = "new@example.com"; password.value = "new-password"; firstName.value = "Alex"; lastName.value = "New"
                birthDate.value = BirthDate(1990, 4); selectedOption.value = optionFor(dropdownLabelIds.last()); postalCode.value = "K1A 0B1"
                onPostalCodeDone(View(standIn.app))
            }
            idleUntil { "done" in registered }
            assertEquals(listOf("success", "done"), registered)
            assertEquals("K1A 0B1", standIn.accountService.fetchUser().unwrapValue().postalCode)
            assertEquals(listOf("new@example.com"), standIn.systemAccounts.getAccountsByType(standIn.configuration.accountType).map { it.name })

            val settings = standIn.settings(listOf(MailingListsSettings("newsletter", "News", "Every week", false, MailingListsSettings.Behavior.MANUAL)))
            val mailingLists = MailingListServiceApi(OttMailingListRepository(standIn.remote()), MailingListHolder(settings, Dispatchers.Unconfined) { it })
            assertEquals(listOf(false), mailingLists.fetchMailingLists().getOrThrow().map { it.isSelected })

            val newsletter = NewsletterViewModel(mailingLists)
            newsletter.updateMailingList(CheckBox(standIn.app).apply { isPressed = true }, true)
            idleUntil { newsletter.updatingState.value != null }
            assertEquals(true, newsletter.updatingState.value)

            val stored = mailingLists.fetchMailingLists().getOrThrow().single()
            assertEquals(MailingListType.MAILING_LIST to true, stored.type to stored.isSelected)
        } finally {
            standIn.shutdown()
        }
    }
}
