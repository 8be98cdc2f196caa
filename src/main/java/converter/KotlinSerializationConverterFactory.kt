/*
 * Plugs a JsonSerializer into Retrofit as a converter factory, so request and response bodies go
 * through kotlinx serialization. Each method looks up a KSerializer for the declared type and
 * hands it, with the shared serializer, to a converter that does the encoding or decoding. Neither
 * method returns null, so no type is passed on to another factory.
 */
package converter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import retrofit2.Converter
import retrofit2.Retrofit

class KotlinSerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: JsonSerializer
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The serializer is found from the declared type alone. The annotations and the Retrofit
        // instance are not used.
        val loader: KSerializer<Any> =
            serializer.serializerOf(type)
        return RequestBodyConverter(
            contentType,
            loader,
            serializer
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Decoding needs no content type, so only the loader and the shared serializer are passed.
        val loader: KSerializer<Any> =
            serializer.serializerOf(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
