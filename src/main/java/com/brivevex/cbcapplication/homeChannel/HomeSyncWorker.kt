/*
 * Refreshes the device's home-screen channel in the background with the items of the landing
 * page's first carousel. doWork injects dependencies, checks the configuration flags and calls
 * syncHomeChannel, turning any exception into a WorkManager retry. syncHomeChannel checks for the
 * Amazon channel provider, blocks until the landing and carousel data arrive, builds the channel
 * content and passes it to the mobile or TV handler. enqueueSync schedules a single run that needs
 * a network connection and backs off linearly between retries.
 */
package com.brivevex.cbcapplication.homeChannel

import sharing.ShareConfiguration
import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import landing.ContentList
import share.ShareableItem
import channeldata.HomeChannelContent
import channels.MobileHomeChannelHandler
import channels.TvHomeChannelHandler
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import contract.ChannelContract
import home.HomeRepository
import homecontent.HomeContent
import linking.UniversalLinkResolver
import repository.ContentRepository
import io.reactivex.ObservableSource
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HomeSyncWorker(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    @Inject
    lateinit var homeContent: HomeContent

    @Inject
    lateinit var homeRepository: HomeRepository

    @Inject
    lateinit var cbcRepository: ContentRepository

    @Inject
    lateinit var configStore: ConfigStore

    @Inject
    lateinit var mobileHomeChannelHandler: MobileHomeChannelHandler

    @Inject
    lateinit var tvHomeChannelHandler: TvHomeChannelHandler

    @Inject
    lateinit var universalLinkResolver: UniversalLinkResolver

    override fun doWork(): Result {
        // Injection must come first, because every dependency is a lateinit field.
        ComponentContainer.getInstance().inject(this)
        try {
            // Sync runs on TV when the TV channel is not disabled, or off TV when the tablet
            // channel is enabled. Otherwise the work succeeds without syncing.
            if (configStore.isOnTV && !configStore.isTvHomeChannelDisabled) {
                syncHomeChannel()
            } else if (configStore.isTabletHomeChannelEnabled) {
                syncHomeChannel()
            }
        } catch (e: Exception) {
            logging.Logger.d(e)
            return Result.retry()
        }
        return Result.success()
    }

    @SuppressLint("Recycle")
    @Synchronized
    @Throws(IOException::class)
    fun syncHomeChannel() {
        var isAmazon = false
        // Being able to acquire a client for the Amazon channel URI marks an Amazon device. The
        // client is closed at once because only its existence matters.
        val amazonClient = context.contentResolver
            .acquireContentProviderClient(ChannelContract.Channels.AMAZON_CHANNEL_URI)
        if (amazonClient != null) {
            isAmazon = true
            amazonClient.close()
        } else if (!configStore.isOnTV || configStore.isTvHomeChannelDisabled) {
            return
        }
        var configuration: ShareableItem = ShareableItem(ShareConfiguration())
        // Blocks the worker thread until the first emission. Errors are logged, then thrown to
        // doWork.
        val carousel = homeRepository.getLandingData()
                .flatMap { landingData -> fetchCarouselItems(landingData) }
                .doOnError { this.logError(it) }
                .blockingFirst() as ContentList
        val channelContentProvider = HomeChannelContent
        val content = channelContentProvider.create(carousel, context, universalLinkResolver, configStore)
        // Amazon devices use the mobile handler and all others use the TV handler.
        if (isAmazon) {
            mobileHomeChannelHandler.updateChannel(context, content)
        } else {
            tvHomeChannelHandler.updateChannel(context, content)
        }
    }

    private fun fetchCarouselItems(landingData: ContentList): ObservableSource<*> {
        // Takes the first item marked as a carousel. If the list is null or has no carousel, the
        // !! throws and doWork retries.
        return landingData.getPageItems()?.firstOrNull { it.isCarousel() }!!
                .getContentSource().getItems(cbcRepository, null)
    }

    private fun logError(it: Throwable) {
        logging.Logger.d(it)
    }

    companion object HomeSyncScheduler {

        fun enqueueSync(context: Context) {
            val workRequest: OneTimeWorkRequest
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            workRequest = OneTimeWorkRequest.Builder(HomeSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                    .build()
            // Each call enqueues a separate request, so repeated calls queue separate runs.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
