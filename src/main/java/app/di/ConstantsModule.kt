package app.di

import ott.links.LinkConstants
import ui2.NoOpDeviceProfile

/** The constants ConstantsProviderFactory hands out: the program's one LinkConstants, which declares no members of its own. */
class ConstantsModule {

    fun provideConstants(): LinkConstants = NoOpDeviceProfile()
}
