package loading

import common.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/** Loads a value on each [fetch] and holds the last outcome as a [Resource] (Loading while a fetch runs). */
class SubscriptionInfoLoader<T> {
    private val state = MutableStateFlow<Resource<T>>(Resource.Loading)

    fun stateFlow(): MutableStateFlow<Resource<T>> = state

    suspend fun fetch(load: suspend () -> T) {
        state.value = Resource.Loading
        state.value = try {
            Resource.Success(load())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }
}
