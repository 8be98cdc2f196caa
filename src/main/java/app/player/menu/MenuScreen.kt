/*
 * Constants naming the menu screen shown: closed, main or video quality.
 */
package app.player.menu

enum class MenuScreen {
    CLOSED,
    MAIN,
    VIDEO_QUALITY
}
