package tv.tou.android.shared.toolbar.models

/**
 * The problems the message banner under the toolbar tells of.
 */
enum class ErrorType {
    DOWNLOAD_ERROR,
    NO_CONNECTION,
}
