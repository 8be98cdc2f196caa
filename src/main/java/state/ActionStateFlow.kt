/*
 * Runs a suspending call that returns Result and reports its progress in two places: a UiState in
 * a StateFlow and UiEvents in a SharedFlow. The state starts Empty, moves to Loading, then ends in
 * Success holding the mapped data or in Failure, and reset returns it to Empty.
 */
package state

import com.syvetro.fx.core.network.extensions.models.NetworkingException
import event.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import result.Result

class ActionStateFlow<Output> {
    private val stateFlow = MutableStateFlow<UiState<Output>>(UiState.Empty)
    /**
     * The shared flow has no replay or buffer, so emit suspends until every current subscriber
     * takes the event, and an event emitted with no subscribers is lost.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()

    val state get() = stateFlow
    val events get() = eventFlow

    // The error code is only known for networking failures.
    private fun Throwable.toFailure() = UiState.Failure(localizedMessage, (this as? NetworkingException)?.errorCode, this)

    fun reset() {
        stateFlow.value = UiState.Empty
    }

    /**
     * On error the Failure state is emitted before Loading(false). On success Loading(false) comes
     * first and the mapper runs afterwards, so a mapper that throws leaves the state at Loading.
     */
    suspend fun <T> runWithEvents(
        call: suspend () -> Result<T>,
        mapper: (T) -> Output,
    ) {
        stateFlow.emit(UiState.Loading)
        eventFlow.emit(UiEvent.Loading(true))
        when (val result = call()) {
            is Result.ErrorReport -> {
                val failure = result.exception.toFailure()
                stateFlow.emit(failure)
                eventFlow.emit(UiEvent.Error(failure.message, failure.errorCode, failure.exception))
                eventFlow.emit(UiEvent.Loading(false))
            }

            is Result.Success -> {
                val dataValue = result.data
                eventFlow.emit(UiEvent.Loading(false))
                stateFlow.emit(UiState.Success(mapper(dataValue)))
            }
        }
    }

    /**
     * Same as runWithEvents with an identity mapper, for calls whose data is already of type
     * Output.
     */
    suspend fun run(call: suspend () -> Result<Output>) = runWithEvents(call) { it }
}
