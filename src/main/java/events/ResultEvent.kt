package events

/** How the processing of a store purchase ended, as the subscription screens report it. */
sealed class ResultEvent {
    object Success : ResultEvent()
    object Error : ResultEvent()
}
