/*
 * Converts values of any type to and from JSON by going through JsonElement trees. It works only
 * with JSON encoders and decoders, because both directions cast to the Json-specific interfaces.
 * Encoding keeps numbers, booleans, maps and lists as their JSON kinds and turns anything else
 * into a string through toString, while decoding yields strings, maps and lists.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Custom serializer for Any type to handle JSON serialization/deserialization
 */
object AnyValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Any")

    private fun fromJsonElement(element: JsonElement): Any {
        // Decoding never returns numbers or booleans: string primitives come back as their content,
        // every other primitive as its JSON text.
        return when (element) {
            is JsonPrimitive -> if (element.isString) element.content else element.toString()
            is JsonObject -> element.mapValues { fromJsonElement(it.value) }
            is JsonArray -> element.map { fromJsonElement(it) }
        }
    }

    /**
     * Map keys are turned into strings, so a key 1 becomes "1". A null inside a map or list falls
     * to the else branch and is written as the string "null", not as a JSON null.
     */
    private fun toJsonElement(value: Any?): JsonElement {
        return when (value) {
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
            is List<*> -> JsonArray(value.map { toJsonElement(it) })
            else -> JsonPrimitive(value.toString())
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toJsonElement(value))
    }

    override fun deserialize(decoder: Decoder): Any {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return fromJsonElement(element)
    }
}
