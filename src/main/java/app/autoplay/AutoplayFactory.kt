package app.autoplay

import app.settings.AppSettings

object AutoplayFactory {
    /**
     * Each call returns a new instance. Nothing here shares one between callers.
     */
    fun createEventNotifier(): AutoplayEventRegistration = AutoplayEventRegistrationImpl()
    fun createAutoplayController(preferences: AppSettings, automaticChainingAutoplayEventNotifier: AutoplayEventNotifier): AutoplayController = AutoplayControllerImpl(preferences, automaticChainingAutoplayEventNotifier)
}
