package readstatus

import android.content.SharedPreferences
import inapp.checker.IInAppEligibilityChecker
import inappmessage.InAppMessage

/** A message already marked read ([MarkAsRead], same preferences) is not shown again. */
class UnreadMessageChecker(private val preferences: SharedPreferences) : IInAppEligibilityChecker {

    override fun isEligible(inAppMessage: InAppMessage): Boolean =
        inAppMessage.id?.toString() !in MarkAsRead.readIds(preferences)
}
