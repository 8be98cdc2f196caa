package defaults

/** The analytics component AnalyticsModule3 provides by default; no caller asks it for anything. */
interface AnalyticsComponent

class DefaultAnalyticsComponent : AnalyticsComponent
