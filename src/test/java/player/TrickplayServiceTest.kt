/*
 * Checks under Robolectric that the manifest resolves an intent for TrickplayFrameServiceImpl to
 * that class. It also checks that binding the created service returns its LocalBinder.
 */
package player

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lannovo.ui.trickplay.TrickplayFrameServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The other version's trickplay frame service is declared, and a client binding to it gets its local binder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrickplayServiceTest {
    @Test
    fun bindingGivesTheLocalBinder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, TrickplayFrameServiceImpl::class.java)
        // resolveService returns null when no matching service is declared, so the !! fails the
        // test before any binding is tried.
        assertEquals(TrickplayFrameServiceImpl::class.java.name, app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)

        // create() runs the service's onCreate before onBind is called directly with the same
        // intent.
        val binder = Robolectric.buildService(TrickplayFrameServiceImpl::class.java, intent).create().get().onBind(intent)

        assertTrue(binder is TrickplayFrameServiceImpl.LocalBinder)
    }
}
