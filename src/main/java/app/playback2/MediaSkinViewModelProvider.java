package app.playback2;

import qp.c_2;

public final class MediaSkinViewModelProvider implements lq.a_2<String> {
    public static String getMediaSkinViewModelName() {
        // Runs the name through qp.c_2.c on every call, with no caching here.
        return c_2.c(MediaSkinViewModelNames.mediaSkinViewModelClassName());
    }

    @Override
    public String get() {
        return getMediaSkinViewModelName();
    }
}
