package common

/** A value being loaded: Loading until it comes, then Success with it, or Error with what stopped it. */
sealed class Resource<out T> {
    data object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: Throwable) : Resource<Nothing>()
}
