package app.di;

import preconditions.Checks;
import provider.Provider;
import session.Session;

/**
 * Session takes no inputs. AnalyticsModule3.provideDefaultImpl alone supplies it, null-checked on
 * each call.
 */
public final class SessionFactory implements Provider<Session> {
    private final AnalyticsModule3 module;

    public SessionFactory(AnalyticsModule3 analyticsModule3) {
        this.module = analyticsModule3;
    }

    public static Session create(AnalyticsModule3 analyticsModule3) {
        return Checks.checkNotNull(analyticsModule3.provideDefaultImpl());
    }

    @Override
    public Session get() {
        return create(this.module);
    }
}
