package com.lannovo.ui.view

import page.PageLoadedListener

/** The screen a com.lannovo page controller shows its page in; the page's parts register with it. */
interface PageView : PageLoadedListener {
    fun registerContentView(contentView: ContentView)

    override fun onFullscreenChanged(isFullscreen: Boolean) {
    }
}
