package configuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import repository.AppConfigurationRepository1
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * One section of the app's configuration (the settings of the selected environment), read through
 * the configuration repository and picked out by [selector].
 */
class MailingListHolder<T>(
    private val repository: AppConfigurationRepository1,
    private val dispatcher: CoroutineDispatcher,
    private val selector: (ApiConfiguration) -> T,
) {

    /**
     * The section of the last configuration read; null until one is read.
     */
    @Volatile
    var value: T? = null
        private set

    /**
     * Reads the section, throwing when no configuration can be had.
     */
    suspend fun load(): T = withContext(dispatcher) {
        selector(repository.getConfiguration().requireData())
    }.also { value = it }

    suspend fun fetch(): T = load()

    /**
     * Blocks until the section is read; the graph's providers call it outside coroutines.
     */
    fun get(): T = runBlocking { load() }
}
