package app.history.api

/**
 * The kinds of actions the history records (entries read "action:<name>"). No action is logged
 * yet, so there is no kind.
 */
enum class ActionType
