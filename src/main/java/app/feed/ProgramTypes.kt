/*
 * Null-safe isLive: true only for LIVE_EVENT and LIVE_LINEAR.
 */
package app.feed

fun ProgramType?.isLive(): Boolean {
    return this == ProgramType.LIVE_EVENT || this == ProgramType.LIVE_LINEAR
}
