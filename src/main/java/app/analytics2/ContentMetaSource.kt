package app.analytics2

import analytics5.ActionListener
import analytics5.ActivityLifecycleTracker
import analytics5.ContentTracker
import com.syvetro.fx.analytics.models.ContentMeta

/**
 * An interface that combines action, activity lifecycle and content tracking for [ContentMeta].
 */
interface ContentMetaSource : ActionListener, ActivityLifecycleTracker, ContentTracker<ContentMeta>
