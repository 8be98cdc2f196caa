package ott.android.feature.easteregg;

public final class EasterEggStringProvider implements lq.a_2 {
    @Override
    public String get() {
        // Delegates to the static method, so both paths yield the same value.
        return resolveEasterEggString();
    }

    public static String resolveEasterEggString() {
        return qp.c_2.c(EasterEggStringModule.provideString());
    }
}
