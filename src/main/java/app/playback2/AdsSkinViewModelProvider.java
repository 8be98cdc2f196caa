package app.playback2;

import qp.c_2;

public final class AdsSkinViewModelProvider implements lq.a_2<String> {
    public static String getAdsSkinViewModelName() {
        // Runs the name through qp.c_2.c on every call, with no caching here.
        return c_2.c(AdsSkinViewModelNames.adsSkinViewModelClassName());
    }

    @Override
    public String get() {
        return getAdsSkinViewModelName();
    }
}
