package ott.android.component.shared.exceptions

/**
 * Thrown on purpose by the easter egg's test crash, so crash reporting can be checked.
 */
class TestCrashException(message: String) : RuntimeException(message)
