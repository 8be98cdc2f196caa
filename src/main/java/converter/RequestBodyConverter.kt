/*
 * Turns a value into an OkHttp request body by delegating to the shared serializer with the fixed
 * content type and the type's serialization strategy.
 */
package converter

import okhttp3.RequestBody
import okhttp3.MediaType
import retrofit2.Converter
import kotlinx.serialization.SerializationStrategy

/**
 * This class implements the serialization of the request bodies
 */
internal class RequestBodyConverter<T : Any>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: JsonSerializer
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody? {
        return serializer.encode(contentType, saver, value)
    }
}
