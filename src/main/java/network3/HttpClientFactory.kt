package network3

import ds.w_2
import ds.z_2
import java.util.concurrent.TimeUnit

internal object HttpClientFactory {
    /**
     * The same timeout, in seconds, is passed to f and L. A null interceptors list adds none.
     */
    fun buildClient(timeout: Long, interceptors: List<w_2>?): z_2 =
        z_2.a_2()
            .f(timeout, TimeUnit.SECONDS)
            .g(false)
            .L(timeout, TimeUnit.SECONDS).apply {
                // Interceptors are added in list order.
                interceptors?.forEach {
                    a(it)
                }
        }.c()
}
