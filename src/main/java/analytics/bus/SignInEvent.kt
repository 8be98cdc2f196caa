package analytics.bus

/**
 * A sign-in step the viewer took, sent through the analytics event bus like a page view.
 */
data class SignInEvent(val type: Type) : AnalyticsEvent {

    enum class Type {
        SIGN_IN,
        SIGNED_OUT,
        SUBSCRIBED,
        CANCELLED
    }
}
