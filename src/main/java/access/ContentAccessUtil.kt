package access

import android.app.Activity
import app.feed.Tier
import app.tier.StatusEvaluator
import asset.AccessState
import com.brivevex.cbcapi.asset.AssetId
import navigation.Router
import zd.AccountApi

/**
 * The other version's gate before content plays: what the account's tier opens runs at once; a
 * member item seen signed out opens sign in, a premium item without the premium tier opens the
 * subscription page, both for a result under the caller's request code (the caller loads again on
 * RESULT_OK). Checks by asset id read the tier of the asset the pages loaded under that id (an id
 * not loaded is free content).
 */
class ContentAccessUtil(private val account: AccountApi, private val router: Router) {

    private val tiers = HashMap<AssetId, Tier>()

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

    /** Keeps the tier a loaded asset needs, for the checks by its id. */
    fun remember(id: AssetId, tier: Tier) {
        tiers[id] = tier
    }

    fun getAccessState(itemTier: Tier): AccessState {
        val userTier = account.tier()
        return when {
            StatusEvaluator.requiresPremium(itemTier, userTier) -> AccessState.PREMIUM_LOCKED
            StatusEvaluator.requiresSignIn(itemTier, userTier) -> AccessState.MEMBER_LOCKED
            else -> AccessState.UNLOCKED
        }
    }

    fun accessState(id: AssetId): AccessState = getAccessState(tierOf(id))

    /** Runs [onGranted] when the viewer's tier opens the item; else asks for sign in or the subscription. */
    fun runWithAccess(itemTier: Tier, activity: Activity, onGranted: () -> Unit) =
        requestAccess(itemTier, activity, ACCESS_REQUEST_CODE, null, onGranted)

    fun checkAccess(id: AssetId, activity: Activity, onGranted: () -> Unit) = runWithAccess(tierOf(id), activity, onGranted)

    fun checkContentAccess(id: AssetId, activity: Activity, onGranted: () -> Unit) = checkAccess(id, activity, onGranted)

    private fun tierOf(id: AssetId): Tier = tiers[id] ?: Tier.STANDARD

    private companion object {
        /** The pages reload on resume, so the answer to the access request needs no code of its own. */
        const val ACCESS_REQUEST_CODE = 2
    }
}
