/*
 * Converts Date to and from text in "yyyy-MM-dd HH:mm" form through one shared SimpleDateFormat.
 * Seconds are dropped on output, and both directions use the default time zone.
 */
package serialization

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object DateSerializer: KSerializer<Date> {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA_FRENCH)

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)
    /**
     * parse throws ParseException when the start of the text does not match the pattern.
     */
    override fun deserialize(decoder: Decoder): Date = dateFormat.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(dateFormat.format(value))
}
