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
