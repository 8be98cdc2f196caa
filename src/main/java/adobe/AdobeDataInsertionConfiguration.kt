package adobe

/**
 * Where and under which report suite the Adobe data insertion calls go; the timeout is in seconds.
 */
interface AdobeDataInsertionConfiguration {
    fun getReportSuite(): String

    fun getBaseUrl(): String

    fun getTimeout(): Long
}
