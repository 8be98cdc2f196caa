package tv.tou.android.domain.toutvapi.models

/**
 * How a playback status update changes the count of streams the account has open; value is what
 * the API's streamUpdateType carries.
 */
enum class VideoStreamCounterType(val value: String) {
    INCREMENT_UPDATE("Increment"),
    DECREMENT_UPDATE("Decrement"),
    NO_UPDATE("NoUpdate"),
}
