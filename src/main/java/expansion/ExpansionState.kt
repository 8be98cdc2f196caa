package expansion

/**
 * Whether a page of the TV main screen fills the screen (navigation hidden) or leaves room for it.
 */
enum class ExpansionState {
    Expand,
    Collapse
}
