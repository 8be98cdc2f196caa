package converter

import ds.x_2
import lx.f_2
import wr.n_2

/**
 * Wraps this n_2 in JsonSerializer.Factory, paired with the given content type.
 */
fun n_2.asConverterFactory(contentType: x_2): f_2.a_2 {
    return KotlinSerializationConverterFactory(
        contentType,
        JsonSerializer.Factory(this)
    )
}
