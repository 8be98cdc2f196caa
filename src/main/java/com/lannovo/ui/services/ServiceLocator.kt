package com.lannovo.ui.services

import analytics.bus.AnalyticsEvent
import android.content.Context
import android.content.Intent
import com.brivevex.cbcapplication.lannovo.PageViewModel
import com.lannovo.ui.PageControllerActivity
import com.lannovo.ui.cast.CastChainPlayer
import com.lannovo.ui.cast.CastQueueManager
import com.lannovo.ui.component.ActivityComponent
import com.lannovo.ui.component.CastControllerModule
import com.lannovo.ui.component.ComponentContainer
import eventbus.EventBus
import model.data.core.content.ContentItem
import navigation.Router
import page.PageController
import repository.ContentRepository
import zd.AccountApi

/**
 * The other version's service locator (its com.lannovo screens), answered by the app's
 * ComponentContainer: the intents of its items, its event tracker and bus (the program's analytics
 * bus), the search of the program's backend, its page controllers and page view models, the cast
 * chain-play queue, the navigator (navigation.Router) and the user's account.
 */
class ServiceLocator private constructor(private val container: ComponentContainer) {

    fun getIntentFactory(): IntentFactory = IntentFactory(container)

    fun getEventTracker(): EventTracker = EventTracker(container.getEventBus())

    fun getSearchService(): SearchService = SearchService(container.getOttRemoteService())

    fun getEventBus(): EventBus = container.getEventBus()

    fun getNavigator(): Router = container.getRouter()

    fun getUserSession(): AccountApi = container.getUserAccount()

    fun getChainPlayListener(): CastQueueManager = container.getCastQueueManager()

    fun getCastChainPlayer(): CastChainPlayer = container.getCastChainPlayer()

    fun createCastComponent(module: CastControllerModule): ActivityComponent = container.createActivityComponent(module)

    fun getShareText(item: ContentItem): String = container.getShareLauncher().linkOf(item.getId())

    fun getPageControllerFactory(): PageControllerFactory = PageControllerFactory()

    fun inject(activity: PageControllerActivity) {
        activity.viewModelFactory = PageViewModel.PageViewModelFactory(container.getOttRemoteService())
    }

    class PageControllerFactory {
        fun createController(context: Context): PageController = PageController(context, ContentRepository())
    }

    /** Items open the program's main activity on their path (navigation.Router); null opens nothing. */
    class IntentFactory(private val container: ComponentContainer) {
        fun createIntent(context: Context, item: ContentItem?): Intent? =
            item?.getPath()?.let { container.getRouter().getLinkIntent(context, it) }
    }

    class EventTracker(private val eventBus: EventBus) {
        fun track(event: AnalyticsEvent) = eventBus.post(event)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ServiceLocator = ServiceLocator(ComponentContainer.getInstance())
    }
}
