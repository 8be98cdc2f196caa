package tracking

/**
 * The media view tracker that PlayerEventsToAnalyticsAdapter may be given (its mediaViewTracker);
 * the adapter only keeps the parameter, so the type has no members.
 */
interface ActivityComponent
