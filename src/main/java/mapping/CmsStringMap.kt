package mapping

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.tou.android.component.analytics.models.Cms

/**
 * The media's analytics metadata as the trackers read it: each field of [Cms] under its serial
 * name, joined by dots below "cms" (e.g. "cms.content.media.media_title"). Absent fields are left out.
 */
fun Cms?.toStringMap(): Map<String, String> =
    this?.let { flatten("cms", Json.encodeToJsonElement(Cms.serializer(), it)) } ?: emptyMap()

private fun flatten(key: String, element: JsonElement): Map<String, String> = when (element) {
    is JsonObject -> element.entries.fold(emptyMap()) { map, (name, value) -> map + flatten("$key.$name", value) }
    is JsonNull -> emptyMap()
    is JsonPrimitive -> mapOf(key to element.content)
    else -> emptyMap()
}
