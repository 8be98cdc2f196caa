package app.player

/**
 * The Retrofit API that CacheAndNetworkModule.provideApiService builds (LivePlayerControllerFactory). The first
 * commit calls none of its endpoints, so it declares none.
 */
interface LivePlayerController
