/*
 * Strips nulls from JSON output. ConciseSerializer has its delegate encode the value into a JSON
 * tree, prunes that tree, and writes what remains. Decoding passes straight to the delegate. The
 * two objects at the end apply this to a whole analytics request and to its media content.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Writes a value as JSON without its null fields and without the objects left empty by that.
 */
open class ConciseSerializer<T>(private val delegate: KSerializer<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): T = delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: T) {
        // Only a JSON encoder can take a tree, so any other encoder gets the value written
        // unchanged by the delegate.
        val jsonEncoder = encoder as? JsonEncoder ?: return delegate.serialize(encoder, value)
        val element = jsonEncoder.json.encodeToJsonElement(delegate, value)
        // A value whose fields are all null prunes to nothing and is written as a JSON null.
        jsonEncoder.encodeJsonElement(element.pruned() ?: JsonNull)
    }

    /**
     * Prunes bottom up, so {"a":null,"b":{"c":null},"d":1} becomes {"d":1}. Arrays drop their null
     * or emptied items, but an array left empty stays as [].
     */
    private fun JsonElement.pruned(): JsonElement? = when (this) {
        is JsonNull -> null
        is JsonObject -> JsonObject(mapNotNull { (key, value) -> value.pruned()?.let { key to it } }.toMap())
            .takeIf { it.isNotEmpty() }
        is JsonArray -> JsonArray(mapNotNull { it.pruned() })
        else -> this
    }
}

object MediaSerializerConcise : ConciseSerializer<GemAppAnalyticsRequest.Content.Media>(
    GemAppAnalyticsRequest.Content.Media.serializer()
)

object GemAppAnalyticsSerializerConcise : ConciseSerializer<GemAppAnalyticsRequest>(
    GemAppAnalyticsRequest.serializer()
)
