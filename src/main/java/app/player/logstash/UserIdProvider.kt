package app.player.logstash

/**
 * The signed-in user's id for the Logstash entries (LogstashModule asks only while a user is
 * signed in).
 */
interface UserIdProvider {
    fun get(): String?
}
