package appupdate

/**
 * What a button of a mandatory-update screen does.
 */
enum class ActionType {
    UPDATE,
    DISMISS,
    OPEN_URL,
}
