package app.update.message

/**
 * Represents the display context or flow type in which an app update message is shown.
 */

enum class ScreenType(val value: String) {
    ONBOARDING("onboarding"),
    REMINDER("reminder"),
    /**
     * Each constant carries a separate string in value, such as updateRequired.
     */
    UPDATE_REQUIRED("updateRequired"),
    OS_UPDATE_REQUIRED("osUpdateRequired")
}
