/*
 * Listens for analytics events and turns each page-viewed event into OTT page parameters. It
 * fetches page data for those parameters on an IO coroutine and logs the result. Tablets log the
 * whole fetched map as a LOADED event. Phones push the map onto a pending list shared by all
 * instances and log only its page name as a pageView event; popPendingPage takes entries from the
 * front of that list. Page view resolution is delegated to the supplied processor, and track
 * updates that processor after starting each fetch.
 */
package app.analytics.pageview

import app.bundle2.toBundle as toAnalyticsBundle
import analytics.bus.AnalyticsEvent
import analytics.bus.EventListener
import analytics.bus.PageViewedEvent
import analytics.events.AnalyticsLogger
import ottanalytics.OttAnalyticsEndpointRepository as OttAnalyticRepository
import android.content.Context
import device.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks analytics events related to page activity in the application.
 */
class PageEventTracker(
    context: Context,
    pageEventProcessor: PageEventProcessor,
    private val ottAnalyticRepository: OttAnalyticRepository,
    private val analytics: AnalyticsLogger
) : EventListener<AnalyticsEvent>, PageEventProcessor by pageEventProcessor {

    /**
     * Computed once from the context at construction; both logging paths branch on it.
     */
    private val isTablet: Boolean = DeviceUtils.isTablet(context)

    companion object {
        // Companion-level, so every tracker instance shares one queue; every access synchronizes
        // on the list itself.
        private val pendingPageViews = mutableListOf<Map<String, Any>>()

        // Removes and returns the oldest queued page data; on an empty list the index access
        // throws, so callers need an entry to exist first.
        fun popPendingPage(): Map<String, Any> = synchronized(pendingPageViews) {
            val first = pendingPageViews[0]
            pendingPageViews.removeAt(0)
            first
        }
    }

    fun isTablet(): Boolean = isTablet

    /**
     * Only page-viewed events go on to the OTT fetch; all others are ignored here.
     */
    private fun dispatchOttEvent(event: AnalyticsEvent) {
        when (event) {
            is PageViewedEvent -> {
                fireOttLoadedEvent(event)
            }
        }
    }

    /**
     * Determines the appropriate OTT event to log based on the provided PageViewedEvent.
     *
     * @param event The PageViewedEvent to process.
     */
    private fun fireOttLoadedEvent(event: PageViewedEvent) {
        // All four parameters start as null and each branch fills only the ones its event
        // supplies.
        var pageName: String? = null
        var pageId: String? = null
        var pageSlug: String? = null
        var imageId: String? = null
        when (event) {
            is PageViewedEvent.Account -> {
                pageName = "account"
                // Favourites and ContinueWatching get fixed ids, while Other leaves the id null.
                pageId = when (event) {
                    is PageViewedEvent.Account.Favourites -> {
                        "favourites"
                    }

                    is PageViewedEvent.Account.ContinueWatching -> {
                        "continue-watching"
                    }

                    is PageViewedEvent.Account.Other -> null
                }
            }

            (PageViewedEvent.Browse) -> {
                pageName = "browse"
            }

            is PageViewedEvent.Category -> {
                // A category whose type is "collection" is sent as "collection"; any other type,
                // including an empty one, is sent as "category".
                pageName = when (event.type) {
                    "collection" -> "collection"
                    else -> "category"
                }

                pageId = event.id
                pageSlug = event.slug
            }

            (PageViewedEvent.Catchup) -> {
                pageName = "catchup"
            }

            (PageViewedEvent.Home) -> {
                pageName = "featured"
            }

            is PageViewedEvent.Show -> {
                // A show sends its season id in the slug slot and its episode id in the image id
                // slot.
                pageName = "show"
                pageId = event.showId
                pageSlug = event.seasonId
                imageId = event.episodeId
            }

            is PageViewedEvent.LiveHome -> {
                pageName = "live"
                pageId = event.id
            }

            (PageViewedEvent.Profile) -> {
                // Branches that leave pageName null, such as this one, skip the fetch and log
                // nothing.
                pageName = null
            }

            (PageViewedEvent.CreateAccount) -> {
                pageName = null
            }

            (PageViewedEvent.LogIn) -> {
                pageName = "login"
            }

            (PageViewedEvent.MoreInfo) -> {
                pageName = null
            }

            (PageViewedEvent.SignUpSuccess) -> {
                pageName = null
            }

            (PageViewedEvent.ForgotPassword) -> {
                pageName = null
            }

            (PageViewedEvent.Olympics) -> {
                pageName = null
            }

            (PageViewedEvent.Paralympics) -> {
                pageName = null
            }

            is PageViewedEvent.LiveEvent -> {
                pageName = "live_event"
                pageId = event.id
            }

            is PageViewedEvent.Error -> {
                pageName = "error"
                // The error code is sent as its string form.
                pageId = event.code.toString()
            }

            PageViewedEvent.TryPremium -> {
                pageName = "subscription"
                pageId = "marketing"
            }

            is PageViewedEvent.EventGuide -> {
                pageName = "SolsaRo"
                pageId = event.id
            }

            is PageViewedEvent.Section -> {
                pageName = "section"
                pageId = event.id
            }
        }
        // Only events with a page name trigger a fetch.
        if (pageName != null) {
            // A new scope is created per event and not kept, so track returns before the fetch
            // finishes.
            CoroutineScope(Dispatchers.IO).launch {
                // The platform value is fixed, whatever isTablet reports.
                val pageData = ottAnalyticRepository.fetchPageData(
                    pageName = pageName,
                    pageId = pageId,
                    pageSlug = pageSlug,
                    imageId = imageId,
                    platform = "phone_android"
                )
                // A null result means nothing is logged or queued.
                pageData?.let {
                    if (isTablet()) {
                        analytics.logEvent(
                            "LOADED",
                            it.toBundle()
                        )
                    } else {
                        // The map is queued before the pageView log. A missing "page.name" key
                        // becomes the string "null" through toString.
                        synchronized(pendingPageViews) { pendingPageViews.add(it) }
                        analytics.logEvent(
                            "pageView",
                            mapOf("page_name" to it["page.name"].toString()).toAnalyticsBundle()
                        )
                    }
                }
            }
        }
    }


    /**
     * Page-viewed events start the OTT fetch first and are then recorded as the processor's last
     * event; other events are ignored.
     */
    override fun track(event: AnalyticsEvent) {
        when (event) {
            is PageViewedEvent -> {
                dispatchOttEvent(event)
                process(event)
            }

        }
    }
}
