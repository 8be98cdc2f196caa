package injection

import com.lannovo.ui.component.ComponentContainer

/** What the other version's screens ask the Application for: its component (App answers with its container). */
interface ApplicationComponentProvider {
    fun getApplicationComponent(): ComponentContainer
}
