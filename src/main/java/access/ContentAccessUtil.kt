package access

import android.app.Activity
import app.feed.Tier
import app.tier.StatusEvaluator
import navigation.Router
import zd.AccountApi

/**
 * The other version's gate before content plays: what the account's tier opens runs at once; a
 * member item seen signed out opens sign in, a premium item without the premium tier opens the
 * subscription page, both for a result under the caller's request code (the caller loads again on
 * RESULT_OK).
 */
class ContentAccessUtil(private val account: AccountApi, private val router: Router) {

    /** [action] is the asking screen's intent action; the program's routes need none. */
    @Suppress("UNUSED_PARAMETER")
    fun requestAccess(itemTier: Tier, activity: Activity, requestCode: Int, action: String?, onGranted: () -> Unit) {
        val userTier = account.tier()
        when {
            StatusEvaluator.requiresPremium(itemTier, userTier) ->
                activity.startActivityForResult(router.createIntent(activity, isPremiumFlow = true), requestCode)
            StatusEvaluator.requiresSignIn(itemTier, userTier) ->
                activity.startActivityForResult(router.getSignInIntent(activity, false), requestCode)
            else -> onGranted()
        }
    }
}
