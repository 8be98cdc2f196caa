/*
 * Holds the viewer's list for a screen and keeps it in step with a repository. observeYourList
 * registers the model as a lifecycle observer and pushes each repository update, wrapped by
 * clItemWrapper, into items. load migrates legacy entries once on an IO coroutine, resolving each
 * one to a PageItem and then saving or removing it. Migration and removal share one scope, which
 * onDestroy cancels, so neither runs after the observed owner is destroyed.
 */
package com.brivevex.cbcapplication.yourlist

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.brivevex.cbcapplication.ClItemWrapper
import util.ActivityHelper
import ids.PageItemIds
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linking.UniversalLinkResolver
import page.PageItem as ListItem
import logging.Logger
import page.PageItem
import shows.ShowRepository

class YourListViewModel @Inject constructor(
    val yourListRepository: YourListRepository,
    private val clItemWrapper: ClItemWrapper,
    private val showRepository: ShowRepository,
    val universalLinkResolver: UniversalLinkResolver
) :
    DefaultLifecycleObserver {

    /**
     * Once onDestroy cancels this scope it is never recreated, so later launches on it do not
     * start.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Main)
    var items = MutableLiveData<List<ListItem>>()
        private set

    fun checkAvailability(item: PageItem, availabilityCallback: Function1<Boolean, Unit>) {
        // Any successful load counts as available. On error, only content-unavailable errors
        // report false, so other failures still report true.
        showRepository.loadShow(PageItemIds.showIdOf(item))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { availabilityCallback.invoke(true) },
                { e: Throwable -> availabilityCallback.invoke(!ErrorHandler.isContentUnavailable(e)) })
    }

    fun observeYourList(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        try {
            // Each emission is wrapped and waited on with blockingGet inside the observer, and
            // postValue updates items from any thread.
            yourListRepository.liveYourList(lifecycleOwner).observe(lifecycleOwner) { data ->
                items.postValue(
                    clItemWrapper.wrap(yourListRepository.listContext(), data).toList().blockingGet()
                )
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /** Makes the list ready to read: the entries kept on the device before move to the viewer's list. */
    fun load(): Completable = migrateToNewApi()

    fun migrateToNewApi(): Completable {
        var migrateJob: Job? = null
        // The job is captured so that disposing the Completable cancels the coroutine. tryOnError
        // keeps a disposed emitter from raising an undeliverable error.
        return Completable.create { emitter: CompletableEmitter ->
            migrateJob = coroutineScope.launch(Dispatchers.IO) {
                try {
                if (yourListRepository.needsMigration()) {
                    val yourList = yourListRepository.legacyItems()
                    // A null or empty legacy list skips the per-item work, and the Completable
                    // still completes.
                    if (yourList != null && !yourList.isEmpty()) {
                        ActivityHelper.forEachSuspending(yourList) { item ->
                            migrateYourListItem(item)
                        }
                    }
                }
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
                } catch (e: CancellationException) {
                    // Rethrown so the coroutine ends as cancelled instead of reporting an error to
                    // the subscriber.
                    throw e
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
        }.doOnDispose { migrateJob?.cancel()  }
    }

    private suspend fun migrateYourListItem(item: YourListItem) {
        withContext(Dispatchers.IO) {
            val guid = ActivityHelper.toGuid(item.mediaId())
            var pageItem: PageItem? = null
            try {
                // Blocks for the first resolved value. A result that is not a PageItem throws
                // ClassCastException, which the catch handles like any other failure.
                pageItem =
                    universalLinkResolver.resolve(Uri.parse("https://media.example/media/$guid"))
                        .blockingFirst() as PageItem
            } catch (e: Throwable) {
                // Unavailable content is dropped; otherwise the item is rebuilt locally.
                if (!ErrorHandler.isContentUnavailable(e)) {
                    val shareableItem = ErrorHandler.toShareableItem(item)
                    pageItem = shareableItem
                    shareableItem.media().setGuid(guid)
                }
            }
            // pageItem stays null only when the content was reported unavailable, so that entry is
            // removed instead of saved.
            if (pageItem == null) {
                yourListRepository.removeItem(item.guid())
            } else {
                yourListRepository.saveMigratedItem(pageItem, item)
            }
        }
    }

    fun clearYourList() {
        yourListRepository.clear()
    }

    fun removeYourListItem(guid: String) {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                yourListRepository.removeItem(guid)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }
    }

}
