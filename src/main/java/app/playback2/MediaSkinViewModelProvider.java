package app.playback2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaSkinViewModelProvider implements Factory<String> {
    public static String getMediaSkinViewModelName() {
        // Runs the name through Preconditions.c on every call, with no caching here.
        return Preconditions.checkNotNullFromProvides(MediaSkinViewModelNames.mediaSkinViewModelClassName());
    }

    @Override
    public String get() {
        return getMediaSkinViewModelName();
    }
}
