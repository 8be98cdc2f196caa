/*
 * Acts as the launch screen. On every resume it injects dependencies and loads the user's list,
 * and once that load ends, with or without error, it routes onward. Off TV, the intent's data URI
 * goes to the universal link resolver. On TV, a URI goes to the TV resolver; without one, the
 * screen picks the main screen or, under launch-count and account conditions, a welcome screen,
 * then finishes. Subscriptions made during resume are disposed in onPause, and onNewIntent stores
 * the new intent so the next resume routes with it.
 */
package com.brivevex.cbcapplication

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.yourlist.YourListViewModel
import fe.ConfigStore
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger as ErrorLogger
import links.TvUniversalLinkResolver
import navigation.Router
import di.ComponentProvider
import linking.UniversalLinkResolver
import account.AccountOrigin as AccountFlow
import zd.AccountApi
import zd.UserSession as Api

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var configStore: ConfigStore

    @Inject
    lateinit var userSession: Api

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var universalLinkResolver: UniversalLinkResolver

    @Inject
    lateinit var tvUniversalLinkResolver: TvUniversalLinkResolver

    /**
     * Holds whichever link resolution handleIntentData or launchNextScreen started; onPause
     * disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * The list-load subscription from onResume is disposed in onPause, so a load that has not
     * finished no longer reaches proceedAfterLoad.
     */
    private var loadDisposable: Disposable? = null

    private val yourListViewModel: YourListViewModel by lazy {
        ComponentProvider.from(this).yourListViewModel()
    }

    /**
     * Returns true without adding any content, so accessibility events for this window carry no
     * text.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Injection runs on every resume, before the load callbacks read the lateinit fields.
        ComponentContainer.getInstance().inject(this)
        // doAfterTerminate runs proceedAfterLoad after both success and error. Routing therefore happens
        // even when the list fails to load, and the error is only logged.
        loadDisposable = yourListViewModel.load()
            .doAfterTerminate(::proceedAfterLoad)
            .subscribe(::doNothing, ::logResumeError)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets the next onResume route with the newest data URI.
        setIntent(intent)
    }

    private fun logResumeError(error: Throwable) {
        ErrorLogger.log(error)
    }

    private fun doNothing() {
    }

    private fun proceedAfterLoad() {
        handleIntentData()
    }

    private fun handleIntentData() {
        val intentDataUri: Uri? = intent.data
        if (!configStore.isOnTV) {
            disposable = universalLinkResolver.resolve(intentDataUri, this)
            return
        }
        else {
            launchNextScreen(intentDataUri)
        }
    }

    override fun onPause() {
        super.onPause()
        loadDisposable?.dispose()
        disposable?.dispose()
        // The universal resolver is also told to cancel, in addition to the disposal of the
        // subscription it returned.
        universalLinkResolver.cancel()
    }

    private fun launchNextScreen(intentDataUri: Uri?) {

        if (intentDataUri != null) {
            disposable = tvUniversalLinkResolver.resolve(intentDataUri, this)
        }
        else {
            val prefs: SharedPreferences = getSharedPreferences("CBC_PREFERENCES", Context.MODE_PRIVATE)
            val launchCount: Int = prefs.getInt("APP_LAUNCH_COUNT", 0)

            // Defaults to the main screen, and a welcome intent replaces it only when every
            // condition below holds. For example, launchCount 9 gives 9 % 5 = 4 and qualifies,
            // while 10 gives 0 and does not.
            var nextIntent = router.mainIntent(this)

            /* Display the welcome screen only if
             *      1) User is not premium.
             *      2) The welcome screen is not shown already.
             *      3) Every 5th time the app is launched. */

            if (!accountApi.isUserPremium() && !prefs.getBoolean("WELCOME_SCREEN_SHOWN", false)
                && (launchCount % 5 == 4)) {

                // The flag is saved before routing, so the welcome check passes at most once for
                // these preferences, even when neither account branch below matches.
                prefs.edit().putBoolean("WELCOME_SCREEN_SHOWN", true).apply()
                // For launchCount = 4, 9, 14..

                if (accountApi.isUserStandard()) {
                    nextIntent = router.standardWelcomeIntent(this)
                }
                else if (accountApi.isUserMember()) {
                    nextIntent = router.memberWelcomeIntent(this, AccountFlow.UpgradeOrigin.ORIGIN_SIGN_IN)
                }
            }
            startActivity(nextIntent)
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            finish()
        }
    }

    companion object {
        /**
         * The intent carries no data URI, so routing takes the null-URI path on either platform.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }
}
