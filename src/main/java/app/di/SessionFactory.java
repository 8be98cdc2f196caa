/*
 * Holds only the AnalyticsModule3 passed at construction. get() forwards it to the static create,
 * which callers can use without building a factory.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import defaults.AnalyticsComponent;

/**
 * AnalyticsComponent takes no inputs. AnalyticsModule3.provideDefaultImpl alone supplies it, null-checked on
 * each call.
 */
public final class SessionFactory implements Factory<AnalyticsComponent> {
    private final AnalyticsModule3 module;

    public SessionFactory(AnalyticsModule3 analyticsModule3) {
        this.module = analyticsModule3;
    }

    public static AnalyticsComponent create(AnalyticsModule3 analyticsModule3) {
        return Preconditions.checkNotNullFromProvides(analyticsModule3.provideDefaultImpl());
    }

    @Override
    public AnalyticsComponent get() {
        return create(this.module);
    }
}
