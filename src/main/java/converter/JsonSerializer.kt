package converter

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Turns bodies into values and back for the converters of this package, through one string
 * format.
 */
sealed class JsonSerializer {
    protected abstract val format: StringFormat

    /**
     * Looks the serializer up in the format's module, so contextual serializers registered there
     * are found too.
     */
    fun serializerOf(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)

    abstract fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    abstract fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T

    class Factory(override val format: StringFormat) : JsonSerializer() {
        override fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)

        override fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())
    }
}
