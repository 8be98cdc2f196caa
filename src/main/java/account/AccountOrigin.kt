package account

import android.content.Context
import android.content.Intent
import com.brivevex.cbcapplication.WelcomeActivity
import navigation.Router

/**
 * Where the other version's account flows start from, passed to its sign-up and upgrade screens
 * (extras "SIGN_UP_PATH" and "PREMIUM_INFO_ORIGIN"); its start screen opens them through it: the
 * welcome screen, or the upgrade (the program's subscription page, through [router]).
 */
class AccountOrigin(private val router: Router) {

    /** Where a signed-out viewer lands: the program's main screen. */
    fun createIntent(context: Context): Intent = router.getIntentForRoot(context)

    fun getWelcomeIntent(context: Context): Intent = Intent(context, WelcomeActivity::class.java)

    /** The program's page of [target] (its route), or its home page when there is none. */
    fun buildIntent(context: Context, target: String?): Intent? =
        target?.let { router.getLinkIntent(context, it) } ?: router.homeIntent(context)

    fun getUpgradeIntent(context: Context, origin: UpgradeOrigin): Intent = router.createUpgradeIntent(context, origin)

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
