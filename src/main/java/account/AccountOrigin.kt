package account

/**
 * Where the other version's account flows start from, passed to its sign-up and upgrade screens
 * (extras "SIGN_UP_PATH" and "PREMIUM_INFO_ORIGIN").
 */
class AccountOrigin {

    enum class SignUpOrigin {
        MEMBER_SIGN_UP,
        PREMIUM_SIGN_UP,
        ORIGIN_UPGRADE
    }

    enum class UpgradeOrigin {
        ORIGIN_SIGN_IN,
        ORIGIN_SIGN_UP,
        ORIGIN_UPGRADE
    }
}
