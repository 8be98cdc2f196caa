package converter

import ds.c0_2
import ds.e0_2
import ds.x_2
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import lx.f_2
import lx.z_2

class KotlinSerializationConverterFactory(
    private val contentType: x_2,
    private val serializer: JsonSerializer
) : f_2.a_2() {
    override fun c(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: z_2
    ): f_2<*, c0_2> {
        // The serializer is found from the declared type alone. The annotations and the z_2
        // instance are not used.
        val loader: KSerializer<Any> =
            serializer.serializerOf(type)
        return RequestBodyConverter(
            contentType,
            loader,
            serializer
        )
    }

    override fun d(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: z_2
    ): f_2<e0_2, *> {
        // This is the same lookup as for requests. Responses need no content type.
        val loader: KSerializer<Any> =
            serializer.serializerOf(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
