package app.analytics

import app.config2.AppInfo
import headers.AuthorizationHeaderInterceptor
import okhttp3.Interceptor

/** Sets the app's User-Agent on each call of the analytics APIs. */
class UserAgentInterceptor(appInfo: AppInfo) :
    Interceptor by AuthorizationHeaderInterceptor("User-Agent", { appInfo.userAgent })
