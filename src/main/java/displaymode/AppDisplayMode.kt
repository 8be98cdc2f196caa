package displaymode

/**
 * How a mandatory-update screen is shown.
 */
enum class AppDisplayMode {
    FULLSCREEN,
    MODAL,
}
