package com.brivevex.cbcapplication.firetv.liveintegration

import android.content.Context
import app.injection.App
import app.injection.AppComponent
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * Syncs the live channels into the TV provider now, through the program's TvContractHelper (the
 * job EpSyncScheduler runs periodically).
 */
object ChannelSyncService {

    /** Completes once the channels are written; fails when the live channels can't be fetched. */
    fun createSyncCompletable(context: Context): Completable = Completable.create { emitter ->
        val helper = ((context.applicationContext as App).generatedComponent() as AppComponent).tvContractHelper
        var synced = false
        runBlocking { helper.fetchAndInsertChannels(context) { synced = true } }
        if (synced) emitter.onComplete() else emitter.onError(IllegalStateException("live channels unavailable"))
    }.subscribeOn(Schedulers.io())

    @JvmField
    val helper = SyncHelper()

    class SyncHelper {
        /** Stops the periodic channel sync (EpSyncScheduler's unique work), as after a sign-out. */
        fun stop(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork("epSyncJob")
        }
    }
}
