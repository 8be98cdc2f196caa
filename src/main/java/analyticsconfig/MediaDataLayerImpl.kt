package analyticsconfig

import app.logging2.Logger
import mediadata.MediaDataLayer

/**
 * The media data layer PlaybackEventListenerModule.provideAnalyticsLogger builds over the logger.
 */
class MediaDataLayerImpl(val loggerService: Logger) : MediaDataLayer
