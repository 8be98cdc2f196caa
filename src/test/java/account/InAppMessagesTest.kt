/*
 * Builds the in-app message chain by hand, from the API provider through the remote source,
 * repository and eligibility filter to the data manager, without the app's injection. It
 * subscribes to the manager's message flow first, then triggers the load, and checks the title and
 * body that arrive. After one message is marked read, the same eligibility set no longer accepts
 * it.
 */
package account

import android.content.Context
import app.inapp.filter.InAppEligibility
import app.mapper.ActionItemDtoMapper
import domain.model.NamedTimestamp
import inappmessaging.InAppMessageApi
import inappmessaging.InAppMessageRemoteImpl
import inappmessaging2.InAppMessageDataManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.remote.ApiServiceProvider
import readstatus.MarkAsRead
import readstatus.UnreadMessageChecker
import repository.InAppMessageRepository

/**
 * The in-app messages of the guest's tier come from the stand-in through the program's API, source
 * and repository to the data manager's flow; a message marked read is no longer eligible.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppMessagesTest {

    private val standIn = TokenStandIn()

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun guestMessagesReachTheFlowOnceUntilRead() = runBlocking {
        // The configuration's label carries the server's base address, so the API client is
        // pointed at that server; the timestamp is fixed at 10.
        val configuration = object : NamedTimestamp {
            override val label = standIn.base
            override val timestamp = 10L
        }
        // An interceptor that forwards each request unchanged, passed in both interceptor slots so
        // nothing is added to the calls.
        val passThrough = Interceptor { it.proceed(it.request()) }
        val api = ApiServiceProvider(configuration, OkHttpClient(), passThrough, passThrough, InAppMessageApi::class.java)
        val repository = InAppMessageRepository(InAppMessageRemoteImpl(api, Dispatchers.IO), ActionItemDtoMapper(standIn.logger))
        val preferences = standIn.app.getSharedPreferences("in-app", Context.MODE_PRIVATE)
        // The read checker and MarkAsRead share one preferences file, which is how marking a
        // message read later changes its eligibility.
        val eligibility = InAppEligibility(setOf(UnreadMessageChecker(preferences)))
        val dataManager = InAppMessageDataManager(repository, eligibility, MarkAsRead(preferences))

        // UNDISPATCHED runs the collector up to its first suspension right away, so the flow is
        // already being collected before getInAppMessages below starts the load and the first
        // emission is not missed.
        val shown = async(start = CoroutineStart.UNDISPATCHED) { dataManager.getMessages().first() }
        dataManager.getInAppMessages()
        // Fails the test with a timeout after 10,000 ms if no list of messages arrives.
        val messages = withTimeout(10_000) { shown.await() }
        assertEquals(listOf("Welcome"), messages.map { it.title })
        assertEquals("New shows every week.", messages.single().body)

        dataManager.markMessageAsRead(messages.single())
        // The message is checked against the same eligibility object the manager used, so the read
        // mark written through the shared preferences decides the result.
        assertFalse(eligibility.isEligible(messages.single()))
    }
}
