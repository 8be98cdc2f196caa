package app.sections

/** The models of a section's list rows (browse sub-genres, show tags, navigation filters). */
object SectionModels {

    /** One tappable row: its title is shown and its value (a url, an id or a filter key) is handed to the row's callback. */
    data class SectionListener(val id: String?, val title: String?, val value: String?)
}
