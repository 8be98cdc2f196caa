package com.lannovo.ui.analytics

import analytics.bus.AnalyticsEvent
import model.data.core.content.ContentItem

/** A page of the other version loaded (each time its screen resumes), with the item it shows. */
data class PageLoadEvent(val item: ContentItem?) : AnalyticsEvent
