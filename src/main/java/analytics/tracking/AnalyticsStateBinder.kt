package analytics.tracking

import app.analytics2.ContentMetaSource
import app.analytics2.StateBinder
import com.syvetro.fx.analytics.models.ContentMeta
import com.syvetro.fx.core.models.AppState
import activity.AppStateService
import app.history.api.HistoryRepository
import viewutils.uniqueId

/**
 * Binds page tree changes and app state changes to the history repository
 */
class AnalyticsStateBinder(
    private val analyticsService: ContentMetaSource,
    private val historyRepository: HistoryRepository,
    private val appStateService: AppStateService
) : StateBinder {

    /**
     * Both subscriptions share this binder's uniqueId as their key.
     */
    override fun register() {
        analyticsService.fetchContentList(uniqueId(), ::onPageAddedToTree)

        appStateService.observe(uniqueId(), ::appStateChanged)
    }

    private fun appStateChanged(it: AppState) {
        historyRepository.logAppState(it)
    }

    /**
     * An empty list records nothing. Otherwise only the first entry's title is logged to
     * history.
     */
    private fun onPageAddedToTree(contentMetaList: List<ContentMeta>) {
        if (contentMetaList.isNotEmpty()) {
            val lastContentMeta = contentMetaList.first()
            historyRepository.logPage(lastContentMeta.title)
        }
    }
}
