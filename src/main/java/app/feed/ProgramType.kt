/*
 * Program kinds, each paired with a fixed string value.
 */
package app.feed

enum class ProgramType(val value: String) {
    LIVE_EVENT("LiveEvent"),
    LIVE_LINEAR("LiveLinear"),
    QUICK_TURN("QuickTurn")
}
