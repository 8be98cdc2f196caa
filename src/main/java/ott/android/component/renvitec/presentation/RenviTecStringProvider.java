package ott.android.component.renvitec.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class RenviTecStringProvider implements Factory<String> {
    @Override
    public String get() {
        // Delegates to the static method, so both paths yield the same value.
        return resolveRenviTecString();
    }

    public static String resolveRenviTecString() {
        return Preconditions.checkNotNullFromProvides(RenviTecStringModule.provideString());
    }
}
