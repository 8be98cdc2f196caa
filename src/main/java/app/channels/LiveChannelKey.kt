package app.channels

import java.util.Locale

/**
 * The live channel key in the upper-case form of the channel codes (e.g. "CBC"); null when the
 * value holds no key.
 */
fun toLiveChannelKey(value: String): String? = value.trim().ifEmpty { null }?.uppercase(Locale.ROOT)
