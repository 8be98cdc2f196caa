/*
 * Contract for a snackbar message shown in a SnackbarContainer. Its setters return Snackbar2 so
 * they can be chained before show or dismiss.
 */
package snackbar2

interface Snackbar2 {

    fun show(
        message: String,
        containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN,
        textColor: Int? = null,
        textFontResourceId: Int? = null,
        drawableResId: Int? = null
    )

    fun setAction(
        titleResourceId: Int,
        action: () -> Unit,
        titleColorResId: Int?
    ) : Snackbar2

    fun setDuration(duration: Int) : Snackbar2

    fun setContentDescription(contentDescription: String) : Snackbar2

    fun dismiss()

    fun setTextAction(text: String, action: () -> Unit)
}
