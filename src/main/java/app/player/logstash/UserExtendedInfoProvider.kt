package app.player.logstash

/**
 * Further user fields added to each Logstash entry (DefaultLogstashInfo.extendedInfo).
 */
interface UserExtendedInfoProvider {
    fun get(): Map<String, Comparable<*>>
}
