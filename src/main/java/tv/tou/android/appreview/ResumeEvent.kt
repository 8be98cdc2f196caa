/*
 * A stored resume event, made of a row id and a creation time in milliseconds.
 */
package tv.tou.android.appreview

data class ResumeEvent(
    val id: Long,
    val created_at_in_millis: Long
) {
    override fun toString(): String = """
  |ResumeEvent [
  |  id: $id
  |  created_at_in_millis: $created_at_in_millis
  |]
  """.trimMargin()
}
