package app.player.logstash

/**
 * The signed-in user's subscription plan for the Logstash entries (LogstashModule asks only while
 * a user is signed in).
 */
interface SubscriptionPlanProvider {
    fun get(): String?
}
