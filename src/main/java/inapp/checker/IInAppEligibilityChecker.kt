package inapp.checker

import inappmessage.InAppMessage

/** One rule an in-app message must pass to be shown (InAppEligibility asks each of them). */
interface IInAppEligibilityChecker {
    fun isEligible(inAppMessage: InAppMessage): Boolean
}
