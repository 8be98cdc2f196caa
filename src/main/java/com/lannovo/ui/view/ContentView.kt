package com.lannovo.ui.view

/** A part of a com.lannovo page that is told when the page resumes. */
fun interface ContentView {
    fun onResume()
}
