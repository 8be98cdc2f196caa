package asset

/** What an asset's tier leaves the viewer: open, opened by signing in, or by the premium tier. */
enum class AccessState {
    UNLOCKED,
    MEMBER_LOCKED,
    PREMIUM_LOCKED,
}
