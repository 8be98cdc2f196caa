package cards

/** Which cards a TV row shows: every card, locked ones marked (the one policy the pages use). */
enum class DisplayPolicy {
    ALWAYS_SHOW,
}
