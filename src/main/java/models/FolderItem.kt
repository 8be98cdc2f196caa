package models

import page.PageItem

/**
 * A folder page of the other version (a genre or section's list of shows): its title, the section it belongs to,
 * whether it is featured, and the folder it wraps.
 */
interface FolderItem : PageItem {
    val title: String?
    val section: Section?

    /** A section of the pages: its name and its own page. */
    interface Section {
        val name: String?
        val page: PageItem?
    }
}

/** The folder a FolderItem wraps: its title and genre path ("Shows/All"). */
interface CLFolderItem {
    val title: String?
    val genrePath: String?
}
