package app.mapper

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The format of the profile service's dates (subscription and discount dates): ISO instants, read in UTC as the
 * settings' mappers read theirs.
 */
internal fun timeZone(): DateTimeFormatter = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC)
