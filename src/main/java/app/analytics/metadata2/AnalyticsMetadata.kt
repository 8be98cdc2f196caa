/*
 * Adds analytics key-value pairs to a mutable string map, passing each key through withPrefix with
 * the caller's optional prefix. putPageContext spreads a PageContext over the per-field writers
 * and turns null fields into empty strings or an empty map, so the seven fixed page keys are
 * always written even when the context lacks them. Each writer builds a key-value pair and then
 * assigns it, so an entry already under the same key is overwritten. Dates are formatted through
 * the shared patterns in DateFormats.
 */
package app.analytics.metadata2

import com.syvetro.fx.analytics.models.media.PageContext
import strings.withPrefix
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * <p>
 *   Class with helper methods for adding key-val pairs
 *   describing various analytical data points to a
 *   payload dict.
 * </p>
 */
object AnalyticsMetadata {

    object DateFormats {
        /**
         * The minutes field is followed by a literal ":00", so seconds always print as zero: a
         * time of 14:37:52 formats as 14:37:00, in the JVM default time zone because none is set
         * here.
         */
        val dateTimeFormat
            = SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CANADA_FRENCH)
        val dateFormat 
            = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA_FRENCH)
    }


    fun MutableMap<String, String>.putPageContext(pageContext: PageContext, prefix: String?) {
        this.putPageNomPage(pageContext.pageNomPage ?: "", prefix)
        this.putPageModule(pageContext.pageModule ?: "", prefix)
        this.putPageModulePosition(pageContext.pageModulePosition ?: "", prefix)
        this.putPageSection(pageContext.pageSection ?: "", prefix)
        this.putPageGroupeSection(pageContext.pageGroupeSection ?: "", prefix)
        this.putPageIdMedia(pageContext.pageIdMedia ?: "", prefix)
        this.putPlayerId(pageContext.playerId ?: "", prefix)
        // Additional metadata is written last, so an extra key equal to a fixed one, such as
        // "PageSection", replaces the value taken from the context.
        this.putAdditionalMetadata(pageContext.additionalMetadata ?: mapOf(), prefix)
    }


    fun MutableMap<String, String>.putRcId(userRcId: String, prefix: String?) {
        // The key is "RCID" after the prefix is applied, and the value is stored unchanged.
        val prefixedEntry = "RCID".withPrefix(prefix) to userRcId
        this[prefixedEntry.first] = prefixedEntry.second
    }

    fun MutableMap<String, String>.putConsultationDate(accessDatetime: Date, prefix: String?) {
        // The access time is stored to the minute, using the shared date-time pattern.
        val prefixedEntry = "ConsultationClient".withPrefix(prefix) to
                DateFormats.dateTimeFormat.format(accessDatetime)
        this[prefixedEntry.first] = prefixedEntry.second
    }


    fun MutableMap<String, String>.putDownloadFlag(flag: Boolean, prefix: String? = null) {
        // The flag is stored as the string "oui" or "non". The prefix defaults to null here,
        // unlike the other writers, so callers may leave it out.
        val prefixedEntry = "EstTelechargement".withPrefix(prefix) to if (flag) "oui" else "non"
        this[prefixedEntry.first] = prefixedEntry.second
    }

    /**
     * Copies each entry with its key prefixed and its value unchanged; an empty map leaves the
     * target as it was.
     */
    fun MutableMap<String, String>.putAdditionalMetadata(additionalMetadata: Map<String, String>, prefix: String?)
        = additionalMetadata.entries.forEach {
        val prefixedEntry = it.key.withPrefix(prefix) to it.value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    /**
     * This writer and the other private ones below are reachable only through putPageContext.
     */
    private fun MutableMap<String, String>.putPlayerId(value: String, prefix: String?) {
        val prefixedEntry = "PlayerId".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    private fun MutableMap<String, String>.putPageGroupeSection(value: String, prefix: String?) {
        val prefixedEntry = "PageGroupeSection".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    private fun MutableMap<String, String>.putPageSection(value: String, prefix: String?) {
        val prefixedEntry = "PageSection".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    private fun MutableMap<String, String>.putPageModulePosition(value: String, prefix: String?) {
        val prefixedEntry = "PageModulePosition".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    private fun MutableMap<String, String>.putPageModule(value: String, prefix: String?) {
        val prefixedEntry = "PageModule".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    private fun MutableMap<String, String>.putPageNomPage(value: String, prefix: String?) {
        val prefixedEntry = "PageNomPage".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }

    /**
     * Public, unlike its neighbours, so the media id can also be set without a full PageContext.
     */
    fun MutableMap<String, String>.putPageIdMedia(value: String, prefix: String?) {
        val prefixedEntry = "PageIdMedia".withPrefix(prefix) to value
        this[prefixedEntry.first] = prefixedEntry.second
    }
}
