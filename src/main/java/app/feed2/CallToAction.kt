package app.feed2

/** The actions a live card or live event screen offers: retry/play, go premium, open a link, close, and a card's own click. */
data class CallToAction(
    val onPrimaryClick: () -> Unit,
    val onGoPremium: () -> Unit,
    val onOpenUrl: (String) -> Unit,
    val onClose: () -> Unit,
    val onItemClick: (ChannelCardUiState) -> Unit = {},
)
