package converter

import ds.e0_2
import lx.f_2
import wr.b_2

/**
 * This class implements the deserialization of responses
 */
internal class ResponseBodyConverter<out T : Any>(
    private val loader: b_2<T>,
    private val serializer: JsonSerializer
) : f_2<e0_2, T> {
    /**
     * Decoding goes through the shared serializer, using this type's loader.
     */
    override fun a(value: e0_2): T? {
        return serializer.decode(loader, value)
    }
}
