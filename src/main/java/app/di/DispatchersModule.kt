package app.di

import dispatch.AvailableDispatchers
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the program's classes are given.
 */
class DispatchersModule {
    fun provide(): AvailableDispatchers =
        AvailableDispatchers(background = Dispatchers.Default, io = Dispatchers.IO, ui = Dispatchers.Main)
}
