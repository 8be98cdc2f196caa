package navigation

import account.AccountOrigin.SignUpOrigin
import account.AccountOrigin.UpgradeOrigin
import android.content.Context
import android.content.Intent
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapplication.tv.ui.activities.TvAssetDetailsActivity
import com.brivevex.cbcapplication.ui.screens.asset.AssetActivity
import com.brivevex.cbcapplication.WelcomeActivity
import com.brivevex.cbcapplication.tv.TvWelcomeActivity
import fe.ConfigStore
import page.PageItem
import tv.tou.android.home.views.activities.MainActivity
import tv.tou.android.home.views.activities.MainActivityTv

/**
 * The intents of the other version's screens, answered with the program's own: its main activity
 * (MainActivityTv on TV), opened on one of its routes (app/deeplink/DefaultRouteMapper) through the
 * start link the main activities read (deepLinkKey).
 */
class Router(private val configStore: ConfigStore) {

    fun getIntentForRoot(context: Context): Intent = Intent(
        context,
        if (configStore.isOnTV) MainActivityTv::class.java else MainActivity::class.java
    )

    fun homeIntent(context: Context): Intent = getIntentForRoot(context)

    fun mainIntent(context: Context): Intent = getIntentForRoot(context)

    /** The welcome tour a signed-out viewer is offered. */
    fun standardWelcomeIntent(context: Context): Intent = welcomeIntent(context)

    /** What a member (signed in, without premium) is welcomed with: the upgrade offer, as that origin. */
    fun memberWelcomeIntent(context: Context, origin: UpgradeOrigin): Intent = premiumInfoIntent(context, origin)

    /** The program's login link carries no upgrade flag: both forms open sign in. */
    @Suppress("UNUSED_PARAMETER")
    fun getSignInIntent(context: Context, signInToUpgrade: Boolean): Intent =
        linkIntent(context, LOGIN_LINK)

    fun getSignUpIntent(context: Context, origin: SignUpOrigin): Intent =
        createIntent(context, isPremiumFlow = origin != SignUpOrigin.MEMBER_SIGN_UP)

    /** Sign up; the premium flow opens the subscription offer instead. */
    fun createIntent(context: Context, isPremiumFlow: Boolean): Intent =
        linkIntent(context, if (isPremiumFlow) PREMIUM_LINK else SIGN_UP_LINK)

    /** Upgrade to premium: the program's subscription offer, whatever asked for it. */
    @Suppress("UNUSED_PARAMETER")
    fun createUpgradeIntent(context: Context, origin: UpgradeOrigin): Intent = linkIntent(context, PREMIUM_LINK)

    // The other version's account screens name these routes otherwise; each opens the program's own screen.

    @Suppress("UNUSED_PARAMETER")
    fun signInIntent(context: Context, signInToUpgrade: Boolean, fromAuthentication: Boolean): Intent =
        getSignInIntent(context, signInToUpgrade)

    @Suppress("UNUSED_PARAMETER")
    fun createAccountIntent(context: Context, origin: SignUpOrigin, fromAuthentication: Boolean): Intent =
        getSignUpIntent(context, origin)

    /** After a sign-up: the premium flow goes on to the subscription offer, any other to sign up's next step. */
    @Suppress("UNUSED_PARAMETER")
    fun createAccountIntent(context: Context, isPremiumFlow: Boolean, fromAuthentication: Boolean): Intent =
        createIntent(context, isPremiumFlow)

    /** After the TV sign-up: the upgrade offer, as that origin. */
    fun createAccountIntent(context: Context, origin: UpgradeOrigin): Intent = createUpgradeIntent(context, origin)

    /** After the TV sign-up: the subscription offer in the subscribe flow, else the program's home. */
    fun createPostSignUpIntent(context: Context, isSubscribeFlow: Boolean): Intent =
        if (isSubscribeFlow) linkIntent(context, PREMIUM_LINK) else homeIntent(context)

    fun createSignUpCompleteIntent(context: Context): Intent = homeIntent(context)

    fun upgradeIntent(context: Context, origin: UpgradeOrigin): Intent = createUpgradeIntent(context, origin)

    fun premiumInfoIntent(context: Context, origin: UpgradeOrigin): Intent = createUpgradeIntent(context, origin)

    /** The other version's welcome tour, of its form; it is also what follows a purchase and the onboarding. */
    fun welcomeIntent(context: Context): Intent =
        Intent(context, if (configStore.isOnTV) TvWelcomeActivity::class.java else WelcomeActivity::class.java)

    fun getFollowUpIntent(context: Context): Intent = welcomeIntent(context)

    fun onboardingIntent(context: Context): Intent = welcomeIntent(context)

    /** A page item's own page (the cast queue's gated next item): the program's route "/<id>". */
    fun getIntent(context: Context, pageItem: PageItem): Intent = linkIntent(context, "/" + pageItem.getId())

    fun createIntent(context: Context, pageItem: PageItem): Intent = getIntent(context, pageItem)

    /**
     * A video of that id played: its route "/<id>", where the program's player starts it (the
     * other version's start flags and position are not carried by the program's links).
     */
    @Suppress("UNUSED_PARAMETER")
    fun getVideoPlayerIntent(context: Context, id: String, autoPlay: Boolean, fromStart: Boolean, position: Int): Intent =
        linkIntent(context, "/$id")

    /**
     * A live item's stream played: the item's route "/<id>", where the program's player validates and plays it (the stream,
     * tracking data, start flags and position are the program's own there).
     */
    @Suppress("UNUSED_PARAMETER")
    fun playerIntent(context: Context, streamUrl: String, item: PageItem?, trackingData: Any?, autoPlay: Boolean,
        fromStart: Boolean, position: Int): Intent = linkIntent(context, "/" + requireNotNull(item).getId())

    /** A played item's route (its path, e.g. "/<show>/<media id>"), opened as the program's link. */
    @Suppress("UNUSED_PARAMETER")
    fun buildIntent(context: Context, route: String, autoPlay: Boolean, fromStart: Boolean, position: Int): Intent =
        linkIntent(context, route)

    /** The item at [url] (its path) played on the program's route. */
    fun playerIntent(context: Context, url: String, autoPlay: Boolean, fromStart: Boolean, position: Int): Intent =
        getVideoPlayerIntent(context, url, autoPlay, fromStart, position)

    /** The asset page of the item at [url] (its path "<show>/<media id>"): the other version's, of its form. */
    fun assetDetailIntent(context: Context, url: String): Intent = AssetId(url).let {
        if (configStore.isOnTV) TvAssetDetailsActivity.buildIntent(context, it) else AssetActivity.createIntent(context, it, false)
    }

    /** The program's page of [path] (its route "/<path>"). */
    fun getLinkIntent(context: Context, path: String): Intent = linkIntent(context, "/" + path.trimStart('/'))

    private fun linkIntent(context: Context, link: String): Intent =
        getIntentForRoot(context).putExtra(START_LINK_KEY, link)

    private companion object {
        const val START_LINK_KEY = "deepLinkKey"
        const val LOGIN_LINK = "/login-url"
        const val SIGN_UP_LINK = "/signup-url"
        /** The subscription offer: the route map's SUBSCRIPTION_OTT path, which both main screens open. */
        const val PREMIUM_LINK = "/abonnement/extra"
    }
}
