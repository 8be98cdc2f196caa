package app.di;

import com.syvetro.fx.cast.models.Language;
import preconditions.Checks;
import provider.Provider;

/**
 * Stateless: the Language comes from the static CastModule.Companion on every call.
 */
public final class LanguageFactory implements Provider<Language> {
    public static Language provideLanguage() {
        return Checks.checkNotNull(CastModule.Companion.provideLanguage());
    }

    @Override
    public Language get() {
        return provideLanguage();
    }
}
