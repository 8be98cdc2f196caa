package applinks

import activity.TopActivityService

/**
 * Finds the link the app was opened with: the data of the intent that started the activity in
 * front (the splash screen while the start runs). Null when it was started without a link.
 */
class AppLinkHandler(private val topActivityService: TopActivityService) {

    fun resolveAppLink(): DeepLink? =
        topActivityService.topActivity?.intent?.data?.let(::DeepLink)
}
