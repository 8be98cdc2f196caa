package logstash

/**
 * Plans an upload of the buffered Logstash entries in the background.
 */
interface LogstashWorkScheduler {
    fun enqueue()
}
