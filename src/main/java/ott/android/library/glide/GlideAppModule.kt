/*
 * Sets Glide defaults and its network stack. Every request gets a 5-second timeout and skips
 * Glide's own disk cache. GlideUrl loads are sent through an OkHttp client that has its own HTTP
 * disk cache.
 */
package ott.android.library.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream

class GlideAppModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        val requestOptions = RequestOptions().apply {
            // The value is in milliseconds.
            timeout(5_000)
            // NONE turns off Glide's disk cache, so on-disk reuse comes only from the OkHttp HTTP
            // cache registered below.
            diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // replace removes the default GlideUrl-to-InputStream loaders, so only this OkHttp loader
        // handles them.
        super.registerComponents(context, glide, registry)

        // Image HTTP traffic goes through one OkHttp client. Its disk cache sits in its own
        // subdirectory of context.cacheDir and is capped at 30 × 1024 × 1024 = 31,457,280 bytes.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                OkHttpClient.Builder()
                    .cache(Cache(File(context.cacheDir, "glide_okhttp_cache"), 30L * 1024 * 1024))
                    .build()
            )
        )
    }
}
