/*
 * Caches one stored preference in memory: construction starts collecting its Flow into value, and
 * sets or clears change the cache at once while persisting in a coroutine on the given scope.
 */
package preferences

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class PreferenceInteractor<T: Any>(
    private val key: String,
    private val type: KClass<T>,
    protected val dataStore: PreferenceDataStoreService,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Null until the first emission arrives, so getValue can return null just after construction.
     */
    private var value: T? = null

    init {
        dataStore.getValue(key = key, type = type)
            .onEach { value = it }
            .launchIn(coroutineScope)
    }

    open fun clearValue() {
        value = null
        coroutineScope.launch {
            dataStore.clearValue(key = key, type = type)
        }
    }

    fun getValue(): T? = value

    fun setValue(newValue: T?) {
        if (newValue == null) {
            clearValue()
        } else {
            value = newValue
            coroutineScope.launch {
                dataStore.setValue(key = key, value = newValue)
            }
        }
    }
}
