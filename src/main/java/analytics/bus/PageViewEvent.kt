package analytics.bus

import page.PageItem

/** A page of the other version viewed (posted each time its screen resumes), with its item. */
data class PageViewEvent(val item: PageItem?) : AnalyticsEvent
