/*
 * Produces a countdown as a cold flow of PlaybackEvent ticks, driven by a small state machine.
 * Collecting the flow from start emits the full time at once, then one Tick per interval while
 * STARTED; pause, resume and cancel change the state the loop reads after each delay. A finished
 * clock cannot rerun; only cancel then reset returns it to CREATED.
 */
package player.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private enum class CountdownState {
    CREATED, STARTED, PAUSED, COMPLETED, CANCELLED
}

private fun CountdownState.isNotCancelled(): Boolean = this != CountdownState.CANCELLED

private fun CountdownState.isPaused(): Boolean = this == CountdownState.PAUSED

private fun CountdownState.isStarted(): Boolean = this == CountdownState.STARTED

class CountdownClock() {

    private var state = CountdownState.CREATED
    private var remainingMillis = 0L
    private var intervalMillis = 0L

    fun start(totalMillis: Long, tickMillis: Long): Flow<PlaybackEvent> = flow {
        // Checked on collection, not when start is called, so a second collection emits nothing.
        // With 3000 total and 1000 tick, ticks read 3000, then 2000.
        if (state != CountdownState.CREATED) return@flow
        state = CountdownState.STARTED
        remainingMillis = totalMillis
        intervalMillis = tickMillis

        emit(PlaybackEvent.Tick(remainingMillis))

        // While paused the loop keeps waiting without counting down.
        while (remainingMillis >= 0 && state.isNotCancelled()) {
            delay(tickMillis)
            if (state.isStarted()) {
                remainingMillis -= tickMillis
                emit(PlaybackEvent.Tick(remainingMillis))
            }
        }

        // A cancelled countdown ends without Reset and stays CANCELLED.
        if (state.isNotCancelled()) {
            emit(PlaybackEvent.Reset)
            state = CountdownState.COMPLETED
        }
    }

    fun pause() {
        if (state.isStarted()) state = CountdownState.PAUSED
    }

    fun resume() {
        if (state.isPaused()) state = CountdownState.STARTED
    }

    fun cancel() {
        state = CountdownState.CANCELLED
    }

    fun reset() {
        if (state == CountdownState.CANCELLED) {
            state = CountdownState.CREATED
            remainingMillis = 0L
            intervalMillis = 0L
        }
    }
}
