package app.history.api

/**
 * The kinds of actions the history records (entries read "action:<name>").
 */
enum class ActionType {
    ERROR_RETRY,
    AUTOCHAIN,
}
