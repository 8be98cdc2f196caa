package metadata

import com.brivevex.cbcapi.models.OlympicSport
import com.brivevex.cbcapi.models.ShelfItem
import java.time.Duration
import java.time.Instant

/**
 * What the Olympics screen shows above its schedule: the page's title and header images, its hero
 * event (the latest event started when the page was read, else the next one), the sports and the
 * days of the schedule (each the start of a day in the device's zone).
 */
data class PageViewModel(
    val title: String,
    val leftHeaderImage: String?,
    val rightHeaderImage: String?,
    val hero: ShelfItem?,
    val sports: List<OlympicSport>,
    val dates: List<Instant>,
) {
    val heroTitle: String get() = hero?.title.orEmpty()

    val currentEventId: String get() = hero?.id.orEmpty()

    /** The hero event has started at [now]. */
    fun isHeroLive(now: Instant): Boolean = hero?.startAt?.let { !it.isAfter(now) } ?: false

    /** The hero event's artwork once it is live; before that, the page's header image. */
    fun getHeroImage(now: Instant): String? = if (isHeroLive(now)) hero?.imageUrl else leftHeaderImage

    /** [today] falls on one of the schedule's days or between them. */
    fun isInSelectedDate(today: Instant): Boolean =
        dates.isNotEmpty() && !today.isBefore(dates.first()) && today.isBefore(dates.last().plus(Duration.ofDays(1)))

    /** The schedule's last day is over at [today]. */
    fun isPast(today: Instant): Boolean = dates.isNotEmpty() && !today.isBefore(dates.last().plus(Duration.ofDays(1)))
}
