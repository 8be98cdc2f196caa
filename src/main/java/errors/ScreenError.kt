package errors

import androidx.annotation.StringRes
import app.error.message.getErrorMessageResId
import player.core.ErrorStrings

/** What a TV page shows in place of its content when it has none: its message. */
sealed class ScreenError(@StringRes val messageResId: Int) {
    /** The page's content does not exist (a live event the backend doesn't know). */
    object NotFound : ScreenError(ErrorStrings.contentUnavailableResId)

    /** Loading the page's content failed with [error]. */
    class Failure(error: Throwable) : ScreenError(error.getErrorMessageResId())
}
