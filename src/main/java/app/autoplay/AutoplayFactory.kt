/*
 * Builds the autoplay pieces: a fresh event registration instance, and a chaining autoplay
 * repository that takes the app settings and an event notifier.
 */
package app.autoplay

import app.settings.AppSettings
import autoplay.repository.AutomaticChainingAutoplayRepository

object AutoplayFactory {
    fun createEventNotifier(): AutoplayEventRegistration = AutoplayEventRegistrationImpl()
    fun createAutoplayController(preferences: AppSettings, automaticChainingAutoplayEventNotifier: AutoplayEventNotifier): AutomaticChainingAutoplayRepository = AutomaticChainingAutoplayRepository(preferences, automaticChainingAutoplayEventNotifier)
}
