/*
 * Wraps another serializer for NullableField types: it reuses the delegate's descriptor and
 * decoding, but writes null for values whose isEmpty is true, printing each value it handles.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableFieldSerializer<T : NullableField>(
    private val delegate: KSerializer<T>
) : KSerializer<T> {
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): T {
        val field = delegate.deserialize(decoder)
        println(field)
        return field
    }

    override fun serialize(encoder: Encoder, value: T) {
        println(value)
        // An empty MediaChapter, for instance, becomes null instead of an object.
        if (value.isEmpty()) {
            encoder.encodeNull()
        } else {
            delegate.serialize(encoder, value)
        }
    }
}
