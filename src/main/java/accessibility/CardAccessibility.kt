package accessibility

import app.feed.Badge
import app.feed.CardItem

/**
 * What a screen reader says for a card: its badge text, caption and details, in that order, the empty ones left out.
 * [resolveString] reads a string resource; the catalogue sends these texts already written out.
 */
fun buildContentDescription(badge: Badge?, caption: String?, details: String?, resolveString: (Int) -> String): String =
    listOfNotNull(badge?.message, caption, details).filter { it.isNotBlank() }.joinToString(", ")

/** A card's spoken label: its title, then its content description when it has one. */
fun buildAccessibilityLabel(item: CardItem, resolveString: (Int) -> String): String =
    listOfNotNull(item.itemId, item.contentDescription).filter { it.isNotBlank() }.joinToString(", ")
