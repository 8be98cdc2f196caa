package app.inapp.filter

import inapp.checker.IInAppEligibilityChecker
import inappmessage.InAppMessage

/**
 * Represents an eligibility checker that determines whether an In-App Message can be displayed.
 */
class InAppEligibility(private val setOfChecker: Set<@JvmSuppressWildcards IInAppEligibilityChecker>) {

    /**
     * Determines whether the provided In-App Message is eligible to be displayed.
     *
     * @param inAppMessage The In-App Message to check for eligibility.
     * @return `true` if the message is eligible to be displayed, `false` otherwise.
     */
    fun isEligible(inAppMessage: InAppMessage): Boolean {
        // Every checker must accept the message. An empty set makes every message eligible, and
        // checking stops at the first rejection.
        return setOfChecker.all { it.isEligible(inAppMessage = inAppMessage) }
    }
}
