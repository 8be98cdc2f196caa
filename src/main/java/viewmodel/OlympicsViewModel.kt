package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import app.live.feed.LiveLineup
import com.brivevex.cbcapi.models.ContentTagBadgeBinding
import com.brivevex.cbcapi.models.OlympicSport
import com.brivevex.cbcapi.models.ShelfItem
import com.brivevex.cbcapplication.olympics.util.OlympicsType
import errors.ErrorType
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import live.LiveItem
import live.LiveSource
import livedata.SingleLiveEvent
import metadata.PageViewModel
import result.Result
import state.AssetState
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * The Olympics screen: its schedule is the live page's event lineups, one sport each. The page gives
 * the sports, the days that hold events, the hero event and the events happening now (started);
 * picking an event plays it once it has started, else opens its countdown.
 */
class OlympicsViewModel(private val remote: OttRemoteService) : ViewModel() {

    private var olympicsType: OlympicsType? = null
    private var selectedSportId: String? = null
    private var lineups: List<LiveLineup> = emptyList()

    val metadata = MutableLiveData<PageViewModel>()
    val metadataError = MutableLiveData<AssetState>()
    val shelfContent = MutableLiveData<ContentTagBadgeBinding>()
    val shelfContentState = MutableLiveData<AssetState>()
    val requestStreamState = MutableLiveData<AssetState>()
    val currentSport = MutableLiveData<OlympicSport>()

    /** The sports carry no icon, so the sport button shows none. */
    val sportIcon: LiveData<Bitmap?> = MutableLiveData()

    /** The days that hold events of the selected sport. */
    val dates = MutableLiveData<List<Instant>>()

    /** The selected sport's events, which the schedule's day pages show. */
    val schedule = MutableLiveData<List<ShelfItem>>()
    val countdownDialogData = SingleLiveEvent<Pair<LiveItem, LiveSource>>()
    val openEventCountdown = SingleLiveEvent<LiveItem>()

    fun setOlympicsType(type: OlympicsType) {
        olympicsType = type
    }

    fun getSelectedSportId(): String? = selectedSportId

    fun restoreSelectedSport(sportId: String?) {
        selectedSportId = sportId
    }

    fun fetchMetadata() {
        metadataError.value = AssetState.Loading
        shelfContentState.value = AssetState.Loading
        viewModelScope.launch {
            when (val live = remote.getLive()) {
                is Result.Success -> {
                    lineups = live.value.streams.filter { it.items.isNotEmpty() }
                    publish(Instant.now())
                    metadataError.value = AssetState.Loaded
                    shelfContentState.value = AssetState.Loaded
                }
                is Result.ErrorReport -> {
                    metadataError.value = AssetState.Error(ErrorType.GENERIC)
                    shelfContentState.value = AssetState.Error(ErrorType.GENERIC)
                }
            }
        }
    }

    fun refresh() = fetchMetadata()

    fun retryShelfContent() = fetchMetadata()

    fun updateSportsSelection(sport: OlympicSport) {
        selectedSportId = sport.id
        publish(Instant.now())
    }

    /** Plays the event of [eventId] once it has started, else opens its countdown. */
    fun updateEventSelection(eventId: String) {
        requestStreamState.value = AssetState.Loading
        val event = lineups.flatMap { it.items }.firstOrNull { it.id == eventId }
        if (event == null) {
            requestStreamState.value = AssetState.Error(ErrorType.POPUP)
            return
        }
        val item = Event(event.url, event.title, event.url, event.startAt?.let { !it.isAfter(Instant.now()) } ?: true)
        requestStreamState.value = AssetState.Loaded
        if (item.isLive()) countdownDialogData.value = item to LiveSource(item.getStream().url) else openEventCountdown.value = item
    }

    private fun publish(now: Instant) {
        val sports = lineups.map { OlympicSport(it.key, it.title) }
        val sport = sports.firstOrNull { it.id == selectedSportId } ?: sports.firstOrNull()
        val events = lineups.flatMap { it.items }.map { ShelfItem(it.id, it.title, it.image?.url, it.startAt) }
        val started = events.filter { it.startAt?.isAfter(now) == false }.sortedBy { it.startAt }
        val hero = started.lastOrNull() ?: events.filter { it.startAt != null }.minByOrNull { it.startAt!! }
        val selected = lineups.firstOrNull { it.key == sport?.id }?.items.orEmpty().map { e -> events.first { it.id == e.id } }
        metadata.value = PageViewModel(lineups.firstOrNull()?.title.orEmpty(), lineups.firstOrNull()?.network?.url, null,
            hero, sports, events.mapNotNull { it.startAt?.let(::dayOf) }.distinct().sorted())
        sport?.let { currentSport.value = it }
        dates.value = selected.mapNotNull { it.startAt?.let(::dayOf) }.distinct().sorted()
        schedule.value = selected
        shelfContent.value = ContentTagBadgeBinding(started.reversed())
    }

    /** An event as the live screens take it: its path, title and stream, and whether it has started. */
    @Parcelize
    class Event(private val path: String, private val title: String, private val streamUrl: String, private val started: Boolean) : LiveItem {
        override fun getId(): String = path
        override fun isLive(): Boolean = started
        override fun getTitle(): String = title
        override fun getStream(): LiveItem.Stream = LiveItem.Stream(streamUrl)
        override fun isOlympics(): Boolean = true
        override fun isOlympicsReplay(): Boolean = false
        override fun isOlympicsOnDemand(): Boolean = false
    }

    class Factory(private val remote: OttRemoteService) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = OlympicsViewModel(remote) as T
    }

    companion object {
        /** The start of [instant]'s day in the device's zone. */
        fun dayOf(instant: Instant): Instant = instant.atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).toInstant()
    }
}
