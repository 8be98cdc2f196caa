/*
 * Places where a Snackbar2 can appear; MAIN_SCREEN is the default for show.
 */
package snackbar2

enum class SnackbarContainer {
    MAIN_SCREEN,
    FULL_SCREEN_MAIN_ACTIVITY_CONTAINER,
    FULL_SCREEN
}
