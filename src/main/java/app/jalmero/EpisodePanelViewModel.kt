package app.jalmero

import androidx.lifecycle.ViewModel
import app.episodes.ItemModel
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import player.accessibility.PlayerA11yController as PlayerA11yService

/**
 * ViewModel holding the state of the episode panel.
 */
class EpisodePanelViewModel : ViewModel() {

    // ──────────────────────────────────────────────────────────────
    // State: internal panel state machine
    // ──────────────────────────────────────────────────────────────

    private val _panelState = MutableStateFlow(EpisodePanelState.CLOSED)
    /** Current state of the episode panel (closed / seasons / episodes). */
    val panelState = _panelState.asStateFlow()

    // ──────────────────────────────────────────────────────────────
    // State: panel header title
    // ──────────────────────────────────────────────────────────────

    private val _title = MutableStateFlow("")
    /** Title shown in the panel header. */
    val title = _title.asStateFlow()

    // ──────────────────────────────────────────────────────────────
    // State: episode items
    // ──────────────────────────────────────────────────────────────

    private val _episodeItems = MutableStateFlow<List<ItemModel>>(emptyList())
    /** Episode items shown in the panel. */
    val episodeItems = _episodeItems.asStateFlow()

    // ──────────────────────────────────────────────────────────────
    // State: accessibility service
    // ──────────────────────────────────────────────────────────────

    private var playerA11yService: PlayerA11yService by Delegates.notNull()
    /** Whether accessibility is enabled. */
    private val _a11yEnabled = MutableStateFlow(false)
    /**
     * False until attachPlayerA11yService or setA11yEnabled runs.
     */
    val a11yEnabled = _a11yEnabled.asStateFlow()

    // ──────────────────────────────────────────────────────────────
    // Internal: panel state transitions
    // ──────────────────────────────────────────────────────────────

    /** Moves the panel to [state], notifying the accessibility service on close and on showing episodes. */
    private fun transitionTo(state: EpisodePanelState) {
        // The announcement runs before the state changes, so collectors see the new state only
        // afterwards. Until attachPlayerA11yService runs, reading playerA11yService throws
        // IllegalStateException, so no transition may happen before attaching.
        when (state) {
            EpisodePanelState.CLOSED -> playerA11yService.announceCaptions()
            EpisodePanelState.EPISODES -> playerA11yService.announceAudio()
            else -> {}
        }
        // StateFlow ignores an equal value, so repeating a state emits nothing, though the
        // announcement above still runs.
        _panelState.value = state
    }

    /** Attaches the accessibility service and reads whether accessibility is enabled. */
    fun attachPlayerA11yService(playerA11yService: PlayerA11yService) {
        this.playerA11yService = playerA11yService
        // This is a snapshot taken at attach time; later changes must come through setA11yEnabled.
        setA11yEnabled(playerA11yService.isAvailable)
    }

    fun showEpisodes() {
        transitionTo(EpisodePanelState.EPISODES)
    }

    /**
     * Tries to close / go back one panel level.
     *
     * @return `true` if the panel was open and was closed or stepped back,
     *         `false` if the panel was already [EpisodePanelState.CLOSED].
     */
    fun closeIfOpen(): Boolean {
        // Both open states go straight to CLOSED; neither steps back to SEASONS.
        return when (panelState.value) {
            EpisodePanelState.CLOSED -> false
            EpisodePanelState.SEASONS -> {
                transitionTo(EpisodePanelState.CLOSED)
                true
            }

            EpisodePanelState.EPISODES -> {
                transitionTo(EpisodePanelState.CLOSED)
                true
            }
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Public: data setters
    // ──────────────────────────────────────────────────────────────

    /** Sets the panel header title. */
    fun setTitle(title: String) {
        _title.value = title
    }

    /** Sets the episode items shown in the panel. */
    fun setEpisodeItems(episodeItems: List<ItemModel>) {
        _episodeItems.value = episodeItems
    }

    fun setA11yEnabled(enabled: Boolean) {
        _a11yEnabled.value = enabled
    }

    /**
     * Unlike closeIfOpen, this transitions even when already CLOSED, so announceCaptions runs
     * again.
     */
    fun close() {
        transitionTo(EpisodePanelState.CLOSED)
    }

    /**
     * Same transition as close.
     */
    fun hidePanel() {
        transitionTo(EpisodePanelState.CLOSED)
    }
}
