/*
 * Maps an analytics event to a page view type and remembers the last event passed to process, so
 * that a repeat view of the same item can be suppressed. Events that carry an item are classified
 * by the item's flags, the device form factor and the item of the item's holder. Events without an
 * item fall through to a fixed mapping of PageViewedEvent variants. Results depend on the order of
 * calls, because resolvePageViewType compares against whatever process last stored.
 */
package app.analytics.pageview

import analytics.bus.AnalyticsEvent
import analytics.bus.AnalyticsEvent.PageViewType
import analytics.bus.PageViewedEvent
import analytics.bus.page.GenrePageItem
import analytics.bus.PageViewEvent as ItemPageEvent
import analytics.bus.page.PageType
import device.formfactor.FormFactor

/**
 * Determines the type of page view for a given analytics event.
 *
 * */
class DefaultPageEventProcessor(formFactor: FormFactor) : PageEventProcessor {

    /**
     * Set only by process; resolvePageViewType compares the incoming event against it to detect a
     * repeat of the same item.
     */
    private var lastEvent: AnalyticsEvent? = null
    /**
     * Read once at construction, so the form-factor checks below never change for this instance.
     */
    private val isMobile = formFactor.isMobile

    override fun process(event: AnalyticsEvent) {
        lastEvent = event
    }

    override fun resolvePageViewType(event: AnalyticsEvent?): PageViewType? {
        // Null unless the event is the aliased item page event and carries an item; parentItem is
        // used only by the non-mobile tab and genre branches.
        val item = (event as? ItemPageEvent)?.item
        val parentItem = item?.itemHolder?.item
        if (item != null) {
            val lastItem = (lastEvent as? ItemPageEvent)?.item
            val lastId = lastItem?.getId()
            // A repeat requires the stored event to have exactly the same runtime class and an
            // item id equal to this one. For example, two consecutive events of one class for item
            // id 5 return null the second time, but an event of another class with id 5 is
            // classified normally.
            val hasSameEventID = lastEvent != null &&
                    lastEvent!!::class.java == event?.javaClass &&
                    lastId == item.getId()
            if (hasSameEventID) return null

            // Branches are tried top to bottom and the first match wins, so a seasonless show is
            // never reported as a show page. An item matching no branch returns null without
            // reaching the PageViewedEvent mapping.
            return when {
                item.isSeasonless() -> PageViewType.SEASONLESS_SHOW_PAGE_VIEWED
                // && binds tighter than ||, so this reads (isMobile && isShow) || isShowItem, and
                // show items match on any form factor.
                isMobile && item.isShow() || item.isShowItem() -> PageViewType.SHOW_PAGE_VIEWED
                item.isHome() && item.isHomePage() -> PageViewType.HOME_PAGE_VIEWED
                isMobile && item.isTab() -> PageViewType.TAB_PAGE_VIEWED
                // On non-mobile devices, a home item whose holder item is a tab counts as a tab
                // page view.
                !isMobile && item.isHome() && parentItem?.isTab() == true && lastId != item.getId() -> PageViewType.TAB_PAGE_VIEWED
                item.isEpisodeDetail() -> PageViewType.EPISODE_DETAIL_PAGE_VIEWED
                // Mobile detects genre pages by the item's own type, while non-mobile checks the
                // holder item instead.
                isMobile && item is GenrePageItem -> PageViewType.GENRE_PAGE_VIEWED
                !isMobile && parentItem?.isGenre() == true -> PageViewType.GENRE_PAGE_VIEWED
                item.pageType.kind == PageType.Kind.SEARCH -> PageViewType.SEARCH_PAGE_VIEWED
                else -> {
                    item.pageType
                    null
                }
            }
        }
        // Reached only when no item was found, including a null event; this when has no else
        // branch, so it must list every PageViewedEvent variant to compile.
        if (event is PageViewedEvent) {
            return when (event) {
                is PageViewedEvent.Account -> PageViewType.ACCOUNT_PAGE_VIEWED
                PageViewedEvent.Home -> PageViewType.HOME_PAGE_VIEWED
                PageViewedEvent.Paralympics -> PageViewType.PARALYMPICS_PAGE_VIEWED
                PageViewedEvent.Olympics -> PageViewType.OLYMPICS_PAGE_VIEWED
                PageViewedEvent.Browse -> PageViewType.BROWSE_PAGE_VIEWED
                is PageViewedEvent.Category -> PageViewType.CATEGORY_PAGE_VIEWED
                PageViewedEvent.Catchup -> PageViewType.CATCHUP_PAGE_VIEWED
                // Profile is reported with the same type as the account pages.
                PageViewedEvent.Profile -> PageViewType.ACCOUNT_PAGE_VIEWED
                is PageViewedEvent.Error -> PageViewType.ERROR_PAGE_VIEWED
                is PageViewedEvent.LiveEvent -> PageViewType.LIVE_EVENT_PAGE_VIEWED
                is PageViewedEvent.EventGuide -> PageViewType.EVENT_GUIDE_PAGE_VIEWED
                is PageViewedEvent.Section -> PageViewType.SECTION_PAGE_VIEWED
                PageViewedEvent.CreateAccount -> PageViewType.CREATE_ACCOUNT_PAGE_VIEWED
                PageViewedEvent.LogIn -> PageViewType.LOG_IN_PAGE_VIEWED
                PageViewedEvent.TryPremium -> PageViewType.TRY_PREMIUM_PAGE_VIEWED
                PageViewedEvent.ForgotPassword -> PageViewType.FORGOT_PASSWORD_PAGE_VIEWED
                is PageViewedEvent.LiveHome -> PageViewType.LIVE_HOME_PAGE_VIEWED
                PageViewedEvent.SignUpSuccess -> PageViewType.SIGN_UP_SUCCESS_PAGE_VIEWED
                PageViewedEvent.MoreInfo -> PageViewType.MORE_INFO_PAGE_VIEWED
                is PageViewedEvent.Show -> PageViewType.SHOW_PAGE_VIEWED
            }
        }
        // Any other event, or a null event, has no page view type.
        return null
    }
}
