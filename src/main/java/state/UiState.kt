/*
 * Models a request's UI lifecycle as Empty, Loading, Success carrying data, or Failure carrying a
 * message, an optional error code and the cause.
 */
package state

sealed class UiState<out T> {
    object Empty : UiState<Nothing>()

    object Loading : UiState<Nothing>()

    data class Success<out T>(val data: T) : UiState<T>()

    data class Failure(val message: String?, val errorCode: Int?, val exception: Throwable) : UiState<Nothing>()

    /**
     * The when covers every sealed subtype, so it needs no else branch.
     */
    override fun toString(): String {
        return when (this) {
            is Empty -> "Empty"
            is Loading -> "Loading"
            is Success -> "Success[data=${this.data}]"
            is Failure -> "Failure[message=${this.message}, errorCode=${this.errorCode}, exception=${this.exception}]"
        }
    }
}
