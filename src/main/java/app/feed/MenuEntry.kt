package app.feed

/** The entries of the viewer's own lineup that have an empty state of their own (garneria's toMenuItem). */
sealed interface MenuEntry {
    object Navigation : MenuEntry

    object Header : MenuEntry

    object Live : MenuEntry

    object Error : MenuEntry
}
