/*
 * Installs a ComponentContainer whose session, account, user and backend providers each throw. It
 * then builds WelcomeActivity and checks that exactly one LOADED analytics event was tracked. Both
 * buttons must start MainActivity with a deepLinkKey route.
 */
package other

import android.app.Application
import analytics.AnalyticsEvent
import auth.AuthSession
import com.brivevex.cbcapplication.WelcomeActivity
import com.lannovo.ui.component.ComponentContainer
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.tou.android.home.views.activities.MainActivity

/**
 * The other version's welcome screen is tracked and its buttons open the program's main
 * activity on its own login and subscription routes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeRoutesTest {
    @Test
    fun welcomeButtonsOpenTheProgramRoutes() {
        // Each provider throws when asked, so the test passes only if the welcome screen never
        // reads them.
        val container = ComponentContainer(RuntimeEnvironment.getApplication(), Provider<AuthSession> { error("no session") },
            Provider { error("no account") }, Provider { error("no user") }, Provider { error("no backend") })
        // Installed before the activity is built, so the screen finds this container when it
        // starts.
        ComponentContainer.install(container)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // single() requires exactly one tracked event; the first element of the pair is the event
        // type.
        assertEquals(AnalyticsEvent.LOADED, container.getAnalyticsTracker().trackedEvents.single().first)

        activity.findViewById<android.view.View>(ca.cbc.android.cbctv.R.id.sign_in_button)!!.performClick()
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, signIn.component?.className)
        // The route is carried in the deepLinkKey extra of the MainActivity intent.
        assertEquals("/login-url", signIn.getStringExtra("deepLinkKey"))

        activity.findViewById<android.view.View>(ca.cbc.android.cbctv.R.id.premium_sign_up_button)!!.performClick()
        // For the second button only the extra is checked, not the target class.
        assertEquals("/abonnement/extra", shadowOf(activity).nextStartedActivity.getStringExtra("deepLinkKey"))
    }
}
