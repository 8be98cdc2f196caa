package app.ui

/** Appends the text, preceded by a TalkBack pause when the buffer already has content. */
fun StringBuilder.appendWithPause(text: CharSequence?): StringBuilder = apply {
    // Null, empty or whitespace-only text appends nothing, not even a pause.
    if (text.isNullOrBlank()) return@apply
    // An empty buffer gets no leading pause.
    if (length == 0) {
        append(text)
    } else {
        this.appendTalkbackPause().append(text)
    }
}

/** Adds a short TalkBack pause. */
fun StringBuilder.appendTalkbackPause(): StringBuilder = apply {
    append(" , ")
}
