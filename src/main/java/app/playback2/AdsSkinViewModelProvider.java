package app.playback2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsSkinViewModelProvider implements Factory<String> {
    public static String getAdsSkinViewModelName() {
        // Runs the name through Preconditions.c on every call, with no caching here.
        return Preconditions.checkNotNullFromProvides(AdsSkinViewModelNames.adsSkinViewModelClassName());
    }

    @Override
    public String get() {
        return getAdsSkinViewModelName();
    }
}
