package analytics.bus

/**
 * An event sent through the analytics event bus (eventbus.EventBus) to its processors.
 */
interface AnalyticsEvent {

    /** The other version's name of [PageViewType] (analytics.GemAnalyticsProcessor). */
    typealias PageType = PageViewType

    /** The page view a processor reports for an event. */
    enum class PageViewType {
        SEASONLESS_SHOW_PAGE_VIEWED,
        SHOW_PAGE_VIEWED,
        HOME_PAGE_VIEWED,
        TAB_PAGE_VIEWED,
        EPISODE_DETAIL_PAGE_VIEWED,
        GENRE_PAGE_VIEWED,
        SEARCH_PAGE_VIEWED,
        ACCOUNT_PAGE_VIEWED,
        PARALYMPICS_PAGE_VIEWED,
        OLYMPICS_PAGE_VIEWED,
        BROWSE_PAGE_VIEWED,
        CATEGORY_PAGE_VIEWED,
        CATCHUP_PAGE_VIEWED,
        ERROR_PAGE_VIEWED,
        LIVE_EVENT_PAGE_VIEWED,
        EVENT_GUIDE_PAGE_VIEWED,
        SECTION_PAGE_VIEWED,
        CREATE_ACCOUNT_PAGE_VIEWED,
        LOG_IN_PAGE_VIEWED,
        TRY_PREMIUM_PAGE_VIEWED,
        FORGOT_PASSWORD_PAGE_VIEWED,
        LIVE_HOME_PAGE_VIEWED,
        LIVE_UPCOMING_PAGE_VIEWED,
        SIGN_UP_SUCCESS_PAGE_VIEWED,
        MORE_INFO_PAGE_VIEWED
    }
}
