/*
 * Decodes an OkHttp response body into a value by delegating to the shared serializer with the
 * deserialization strategy chosen for the declared type.
 */
package converter

import okhttp3.ResponseBody
import retrofit2.Converter
import kotlinx.serialization.DeserializationStrategy

/**
 * This class implements the deserialization of responses
 */
internal class ResponseBodyConverter<T : Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: JsonSerializer
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        return serializer.decode(loader, value)
    }
}
