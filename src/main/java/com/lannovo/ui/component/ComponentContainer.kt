package com.lannovo.ui.component

import android.content.Context
import analytics.AnalyticsTracker
import app.injection.App
import app.injection.AppComponent
import auth.AuthSession
import com.brivevex.cbcapplication.tv.authentication.myaccount.TvMyAccountActivity
import debug.DebugMenuHelper
import features.EasterEggFeature
import com.brivevex.cbcapplication.authentication.confirmation.AccountConfirmationActivity
import com.brivevex.cbcapplication.authentication.confirmation.AccountConfirmationActivity_MembersInjector
import confirmation.AccountConfirmationPresenter
import confirmation.AccountConfirmationPresenterImpl
import com.brivevex.cbcapplication.WelcomeActivity
import com.brivevex.cbcapplication.WelcomeActivity_MembersInjector
import com.brivevex.cbcapplication.ImageLoader
import com.brivevex.cbcapplication.tv.TvWelcomeActivity
import com.brivevex.cbcapplication.tv.authentication.signup.TvSignUpBypassActivity
import com.brivevex.cbcapplication.tv.ui.activities.SponsorActivity
import fe.ConfigStore
import javax.inject.Provider
import navigation.Router
import zd.AccountApi

/**
 * The other version's component: what its screens ask the app for (the user's account, the
 * device, the config store), answered from the program's own services. The Application (App,
 * which takes the other version's CBCApp role) creates it and installs it when it starts.
 */
class ComponentContainer(private val context: Context, private val authSession: Provider<AuthSession>) {

    private val userAccount = AccountApi(authSession)

    private val configStore = ConfigStore(context)

    fun getUserAccount(): AccountApi = userAccount

    fun getDeviceInfo(): DeviceInfo = DeviceInfo(context)

    fun provideConfigStore(): ConfigStore = configStore

    fun getAuthSession(): Provider<AuthSession> = authSession

    // Made on first use from the App's graph (this container's context is the App).
    private val debugMenuHelper by lazy {
        DebugMenuHelper(EasterEggFeature(((context as App).generatedComponent() as AppComponent).appInfo))
    }

    fun inject(activity: TvMyAccountActivity) {
        activity.debugMenuHelper = debugMenuHelper
        activity.configStore = configStore
    }

    private val router = Router(configStore)

    fun inject(activity: TvWelcomeActivity) {
        activity.router = router
        activity.configStore = configStore
    }

    fun inject(activity: TvSignUpBypassActivity) {
        activity.router = router
    }

    private val analyticsTracker = AnalyticsTracker()

    fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker

    fun injectWelcomeActivity(activity: WelcomeActivity) {
        WelcomeActivity_MembersInjector.injectAuthNavigator(activity, router)
    }

    fun injectAccountConfirmation(activity: AccountConfirmationActivity) {
        AccountConfirmationActivity_MembersInjector.injectNavigator(activity, router)
    }

    fun accountConfirmationPresenter(): AccountConfirmationPresenter = AccountConfirmationPresenterImpl()

    fun injectSponsorActivity(activity: SponsorActivity) {
        activity.imageLoader = ImageLoader()
    }

    companion object {

        private var instance: ComponentContainer? = null

        @JvmStatic
        fun install(container: ComponentContainer) {
            instance = container
        }

        // Throws a NullPointerException until the Application installed its container.
        @JvmStatic
        fun getInstance(): ComponentContainer = instance!!

        @JvmStatic
        fun component(): ComponentContainer = getInstance()
    }
}
