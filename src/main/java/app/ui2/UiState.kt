/*
 * Closed set of screen states: a loading flag, or an error with optional details.
 */
package app.ui2

sealed class UiState {
    data class Loading(val isLoading: Boolean) : UiState()
    data class Error(
        val message: String?,
        val errorCode: Int?,
        val exception: Throwable?
    ) : UiState()
}
