package logstash

import app.network.ConfigurableService
import licensing.LicenseApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The Logstash endpoint's service. The endpoint comes from the app configuration at start
 * (LogstashInitializerService); until then no service can be had.
 */
internal class LogstashApiServiceBuilder(private val okHttpClient: OkHttpClient) : ConfigurableService<LicenseApi> {

    private var service: LicenseApi? = null

    override fun updateTimeout(baseUrl: String, timeoutSeconds: Long) {
        val client = okHttpClient.newBuilder()
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(LicenseApi::class.java)
    }

    override suspend fun fetchService(): LicenseApi =
        service ?: throw IllegalStateException("The Logstash endpoint is not configured yet")
}
