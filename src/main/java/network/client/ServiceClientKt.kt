/*
 * Extension helpers that derive configured OkHttp clients and build Retrofit service proxies on
 * top of them.
 */
package network.client

import app.retrofit.enums.EnumConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Copies this client's settings through newBuilder, applies the same timeout in seconds to connect
 * and read, and adds the interceptors in argument order.
 */
fun OkHttpClient.withTimeoutAndInterceptors(
    timeout: Long,
    vararg interceptors: Interceptor
) = newBuilder().connectTimeout(timeout, TimeUnit.SECONDS).readTimeout(timeout, TimeUnit.SECONDS).apply {
    interceptors.forEach { addInterceptor(it) }
}.build()

/**
 * Builds a proxy of serviceType on this client that supports coroutine and RxJava2 return types,
 * Gson bodies and enum conversion; Retrofit consults the factories in the order they were added.
 */
fun <T> OkHttpClient.createService(
    baseUrl: String,
    serviceType: Class<T>
) = retrofit2.Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(this)
    .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory())
    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(com.google.gson.GsonBuilder().create()))
    .addConverterFactory(EnumConverterFactory())
    .build()
    .create(serviceType)
