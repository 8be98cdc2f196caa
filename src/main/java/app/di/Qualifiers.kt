package app.di

import javax.inject.Qualifier

/** The scope of work that outlives every screen (CoroutineModule.provideApplicationScope). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope

/** Dispatchers.Default, for CPU work. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

/** Dispatchers.IO, for disk and network work. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

/** Dispatchers.Main, for the UI thread. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

/** The typed store that ApiServicesModule.provideDefaultCache builds. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ExistingCache

/** The snackbar shown in the full-screen container (ConnectivityModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FullScreenSnackbar

/** The same container as [FullScreenSnackbar], asked for on its own. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FullScreenSnackbarLegacy

/** The snackbar shown in the video error layout. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VideoError

/** The snackbar of the main activity. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainSnackbar

/** The snackbar of the main activity's full-screen container. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FullScreenMainActivitySnackbar

/** The snackbar of the top activity. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActivitySnackbar

/** The snackbar of the top activity's container. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ContainerSnackbar

/** The snackbar of an immersive (full-screen video) activity. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ImmersiveSnackbar

/** The messages shown through the main activity's snackbars (SnackbarModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainSnackbarPresenter

/** The messages shown through the top activity's snackbars (SnackbarModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActivitySnackbarPresenter

/** The user agent of the media analytics calls (AnalyticsModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserAgentMetrik

/** The media event collection API (AnalyticsModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MediaEventTracking

/** The data collection (report suite) API (AnalyticsModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DataCollectionService

/** The app id sent with the media analytics (AnalyticsModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppTag
