package converter

import ds.c0_2
import ds.x_2
import lx.f_2
import wr.i_2

/**
 * This class implements the serialization of the request bodies
 */
internal class RequestBodyConverter<in T : Any>(
    private val contentType: x_2,
    private val saver: i_2<T>,
    private val serializer: JsonSerializer
) : f_2<T, c0_2> {
    /**
     * Every body is tagged with the factory's content type, whatever the value.
     */
    override fun a(value: T): c0_2? {
        return serializer.encode(contentType, saver, value)
    }
}
