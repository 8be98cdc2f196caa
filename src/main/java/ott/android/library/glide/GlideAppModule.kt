package ott.android.library.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.InputStream

class GlideAppModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        // Applied as defaults to every Glide request in the app.
        val requestOptions = RequestOptions().apply {
            p0(5_000)
            h(u9.a_2.b)
        }

        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        super.registerComponents(context, glide, registry)

        // Image HTTP traffic goes through one OkHttp client. Its disk cache sits in
        // context.cacheDir and is capped at 30 × 1024 × 1024 = 31,457,280 bytes.
        registry.r(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                OkHttpClient.Builder()
                    .cache(Cache(context.cacheDir, 30L * 1024 * 1024))
                    .build()
            )
        )
    }
}
