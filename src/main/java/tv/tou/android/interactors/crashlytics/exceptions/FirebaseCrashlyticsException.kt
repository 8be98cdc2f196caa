/*
 * Exception subtype carrying an optional message and cause, both defaulting to null.
 */
package tv.tou.android.interactors.crashlytics.exceptions

class FirebaseCrashlyticsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
