/*
 * Supplies a PageEventProcessor by handing a DefaultPageEventProcessor to
 * AnalyticsModule3.providePageEventProcessor. get() pulls the processor from its provider and
 * delegates to the static create, which callers can also use directly with instances they already
 * hold.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.pageview.DefaultPageEventProcessor;
import app.analytics.pageview.PageEventProcessor;

public final class AccountFactory implements Factory<PageEventProcessor> {
    private final AnalyticsModule3 module;
    private final Provider<DefaultPageEventProcessor> defaultPageEventProcessorProvider;

    public AccountFactory(AnalyticsModule3 analyticsModule3, Provider<DefaultPageEventProcessor> defaultPageEventProcessorProvider) {
        this.module = analyticsModule3;
        this.defaultPageEventProcessorProvider = defaultPageEventProcessorProvider;
    }

    /**
     * Preconditions.checkNotNullFromProvides throws if the module returns null, so a null
     * processor is not handed to consumers through this factory.
     */
    public static PageEventProcessor create(AnalyticsModule3 analyticsModule3, DefaultPageEventProcessor defaultPageEventProcessor) {
        return Preconditions.checkNotNullFromProvides(analyticsModule3.providePageEventProcessor(defaultPageEventProcessor));
    }

    @Override
    public PageEventProcessor get() {
        return create(this.module, this.defaultPageEventProcessorProvider.get());
    }
}
