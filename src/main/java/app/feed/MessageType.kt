package app.feed

/** The kind of a show or episode message; unknown kinds read as INFO. */
enum class MessageType {
    INFO,
}
