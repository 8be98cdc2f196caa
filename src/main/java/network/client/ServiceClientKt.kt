package network.client

import app.retrofit.enums.EnumConverterFactory
import ds.w_2
import ds.z_2
import java.util.concurrent.TimeUnit

/**
 * The same timeout value, in seconds, is passed to both builder calls. Interceptors are added in
 * the order they are given.
 */
fun z_2.withTimeoutAndInterceptors(
    timeout: Long,
    vararg interceptors: w_2
) = B().f(timeout, TimeUnit.SECONDS).L(timeout, TimeUnit.SECONDS).apply {
    interceptors.forEach { a(it) }
}.c()

fun <T> z_2.createService(
    baseUrl: String,
    serviceType: Class<T>
) = lx.z_2.b_2()
    .d(baseUrl)
    .g(this)
    .a(rg.a_2.a.a())
    .a(mx.g_2.d())
    .b(nx.a_2.g(wf.f_2().b()))
    .b(EnumConverterFactory())
    .e()
    .b(serviceType)
