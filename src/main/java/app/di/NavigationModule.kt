/*
 * Wires deep-link navigation. Two URI interpreters are built on the same internal authority string
 * but use different path maps: PathAssociations for the legacy interpreter and DefaultRouteMapper
 * for the current one. A parser is built on the internal scheme and authority. DeepLinkNavigator
 * combines the parser, both interpreters, the navigation event listener and a Context. Each
 * interpreter and map is one app-wide instance.
 */
package app.di

import android.content.Context
import app.deeplink.DeepLinkNavigator
import app.deeplink.DefaultRouteMapper
import app.deeplink.NavigationManager
import app.navigation.NavigationActions
import app.navigation4.NavigationEventEmitter
import app.resources.ResourceProvider
import ca.cbc.android.cbctv.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import lineupviews.LineupView2
import navigation.NavigationEventListener
import navigation.NavigationEventSource
import navigation.Navigator
import navstate.BackPressState
import ott.android.component.shared.views.lineup.LineupNavigator
import deeplink.InternalUriInterpreter
import deeplink.PathAssociations
import deeplink.UriInterpreter
import deeplink.UriNavigationParserImpl
import url.UrlParser
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NavigationModule {

    @Singleton
    @Provides
    fun provideRouteState(): BackPressState {
        return BackPressState()
    }

    @Singleton
    @Provides
    fun provideUriPathAssociations(): PathAssociations {
        return PathAssociations()
    }

    @Singleton
    @Provides
    fun provideInternalUriInterpreter(resources: ResourceProvider, pathAssociationsProvider: PathAssociations): InternalUriInterpreter {
        // The authority is read from resources once, when this singleton is built.
        return InternalUriInterpreter(resources.getString(R.string.internal_authority), pathAssociationsProvider)
    }

    @Provides
    @Singleton
    fun provideLineupView(impl: LineupView2): LineupNavigator {
        return impl
    }

    @Provides
    @Singleton
    fun provideNavigationEmitter(impl: NavigationEventEmitter): NavigationEventListener {
        // NavigationEventEmitter is bound as both listener and source. Each method caches what it
        // receives, so the two are one object only if the emitter's own binding is scoped.
        return impl
    }

    @Singleton
    @Provides
    fun provideNavigationController(impl: NavigationEventEmitter): NavigationEventSource {
        return impl
    }

    @Provides
    @Singleton
    fun provideLineupNavigator(impl: NavigationManager): Navigator {
        return impl
    }


    @Singleton
    @Provides
    fun provideLineupPathAssociations(): DefaultRouteMapper {
        return DefaultRouteMapper()
    }

    @Provides
    @Singleton
    fun provideUriInterpreter(resources: ResourceProvider, pathAssociationsProvider: DefaultRouteMapper): UriInterpreter {
        // Uses the same authority string as the legacy interpreter, but resolves paths through
        // DefaultRouteMapper.
        return UriInterpreter(resources.getString(R.string.internal_authority), pathAssociationsProvider)
    }

    @Singleton
    @Provides
    fun provideUriNavigationParser(resources: ResourceProvider): UrlParser {
        // Named arguments keep the scheme and authority from being swapped, since both are plain
        // strings.
        return UriNavigationParserImpl(
            scheme = resources.getString(R.string.internal_scheme),
            authority = resources.getString(R.string.internal_authority)
        )
    }

    @Provides
    @Singleton
    fun provideNavigationDispatcher(
        navigationEmitter: NavigationEventListener,
        uriNavigationParser: UrlParser,
        uriInterpreter: UriInterpreter,
        gemLegacyUriInterpreter: InternalUriInterpreter,
        context: Context
    ): NavigationActions {
        // The legacy interpreter is passed after the current one. The parameter names suggest it
        // is named gemLegacyUriInterpreter, and it is the instance built on PathAssociations.
        return DeepLinkNavigator(
            navigationEmitter,
            uriNavigationParser, uriInterpreter, gemLegacyUriInterpreter, context
        )
    }
}
