/*
 * Names each page view as one case of a sealed hierarchy, so a processor's when over it can cover
 * every case without an else: pages with no detail are single objects, and pages opened by id are
 * data classes whose ids may be null.
 */
package analytics.bus

/**
 * The page the viewer has opened, as the page event processors map it.
 */
sealed class PageViewedEvent : AnalyticsEvent {

    /**
     * The account pages share one parent, so a processor can match them all at once or one tab at
     * a time.
     */
    sealed class Account : PageViewedEvent() {
        object Favourites : Account()
        object ContinueWatching : Account()
        object Other : Account()
    }

    object Browse : PageViewedEvent()
    data class Category(val type: String?, val id: String?, val slug: String?) : PageViewedEvent()
    object Catchup : PageViewedEvent()
    object Home : PageViewedEvent()
    data class Show(val showId: String?, val seasonId: String?, val episodeId: String?) : PageViewedEvent()
    data class LiveHome(val id: String?) : PageViewedEvent()
    object Profile : PageViewedEvent()
    object CreateAccount : PageViewedEvent()
    object LogIn : PageViewedEvent()
    object MoreInfo : PageViewedEvent()
    object SignUpSuccess : PageViewedEvent()
    object ForgotPassword : PageViewedEvent()
    object Olympics : PageViewedEvent()
    object Paralympics : PageViewedEvent()
    data class LiveEvent(val id: String?) : PageViewedEvent()
    /**
     * An error page keeps a numeric code, which is never null.
     */
    data class Error(val code: Int) : PageViewedEvent()
    object TryPremium : PageViewedEvent()
    data class EventGuide(val id: String?) : PageViewedEvent()
    data class Section(val id: String?) : PageViewedEvent()
}
