package scopes

import kotlinx.coroutines.CoroutineScope

/**
 * Hands out the scope that work tied to no screen is launched in.
 */
class CoroutineScopeFactory(private val scope: CoroutineScope) {
    fun getScope(): CoroutineScope = scope
}
