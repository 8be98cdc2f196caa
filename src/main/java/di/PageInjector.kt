package di

import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

/** Sets a TV tab page's injected members; the component of the activity that shows the page implements it. */
interface PageInjector {
    fun injectPage(page: Fragment)
}

/** Hands [page], once attached, to its activity's component (MainActivityTv's), as the program's Hilt-style bases do. */
fun inject(page: Fragment) {
    ((page.requireActivity() as GeneratedComponentManager<*>).generatedComponent() as PageInjector).injectPage(page)
}
