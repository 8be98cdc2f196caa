/*
 * Supplies a Language from the static CastModule.Companion.defaultLanguage. The factory holds no
 * state and takes no inputs.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.cast.models.Language;

public final class LanguageFactory implements Factory<Language> {
    public static Language provideLanguage() {
        return Preconditions.checkNotNullFromProvides(CastModule.Companion.defaultLanguage());
    }

    @Override
    public Language get() {
        return provideLanguage();
    }
}
