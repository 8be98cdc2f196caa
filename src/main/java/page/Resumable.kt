package page

/** A part of a page that is told when its screen resumes. */
fun interface Resumable {

    fun onResume()
}
