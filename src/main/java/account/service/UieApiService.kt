package account.service

import app.account.auth.ApiService
import app.account.auth.LoginApiServiceConfiguration
import app.logging2.AnalyticsListener
import app.logging2.Logger
import okhttp3.Interceptor

/** The user-identity (UIE) service at [LoginApiServiceConfiguration.uieServiceUrl]; no call of it is made yet. */
internal class UieApiService(
    private val configuration: LoginApiServiceConfiguration,
    private val eventLogger: AnalyticsListener,
    private val logger: Logger,
    private vararg val extraInterceptors: Interceptor,
) : ApiService
