package converter

import okhttp3.MediaType
import retrofit2.Converter
import kotlinx.serialization.StringFormat

/**
 * Wraps this StringFormat in JsonSerializer.Factory, paired with the given content type.
 */
fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return KotlinSerializationConverterFactory(
        contentType,
        JsonSerializer.Factory(this)
    )
}
