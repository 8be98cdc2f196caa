package page

import android.content.Context
import repository.ContentRepository

/** Makes the page controllers of the other version's page screens. */
class PlaybackTracker(private val repository: ContentRepository) {

    fun createPageController(context: Context): PageController = PageController(context, repository)
}
