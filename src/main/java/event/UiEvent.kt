package event

/** One-off events a screen's state holder sends besides its state: loading started or ended, or an error. */
sealed class UiEvent {
    data class Loading(val isLoading: Boolean) : UiEvent()

    data class Error(val message: String?, val errorCode: Int?, val exception: Throwable) : UiEvent()
}
