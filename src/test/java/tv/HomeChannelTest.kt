package tv

import android.content.Intent
import android.content.pm.PackageManager
import android.media.tv.TvContract
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.injection.App
import com.brivevex.cbcapplication.homeChannel.HomeSyncWorker
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartSupport

/**
 * The other version's home channel on a leanback device: a run of its worker (created as WorkManager creates a worker
 * that no factory of the app names) publishes the launcher's preview channel with one program per card of the first
 * lineup of the backend stand-in's home feed, each opening its show through the app's internal link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class HomeChannelTest {

    @Test
    fun workerPublishesTheHomeFeedsFirstLineup() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val backend = StartSupport.selectStubBackend()
        Robolectric.setupContentProvider(ChannelSyncTest.TvProvider::class.java, TvContract.AUTHORITY)
        val factory = app.workManagerConfiguration.workerFactory
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, Dispatchers.IO, browse.notCalled(), factory, browse.notCalled(), browse.notCalled())
        val worker = factory.createWorkerWithDefaultFallback(app, HomeSyncWorker::class.java.name, parameters)

        assertEquals(ListenableWorker.Result.success(), (worker as HomeSyncWorker).doWork())
        val programs = shadowOf(app.contentResolver).insertStatements.filter { it.uri == TvContract.PreviewPrograms.CONTENT_URI }
        assertEquals(listOf("internal:///harbour-lights", "internal:///north-kitchen", "internal:///night-shift"),
            programs.map { Intent.parseUri(it.contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI), Intent.URI_INTENT_SCHEME).dataString })
        backend.shutdown()
    }
}
