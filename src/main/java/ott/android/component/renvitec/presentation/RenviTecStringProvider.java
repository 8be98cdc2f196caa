package ott.android.component.renvitec.presentation;

public final class RenviTecStringProvider implements lq.a_2 {
    @Override
    public String get() {
        // Delegates to the static method, so both paths yield the same value.
        return resolveRenviTecString();
    }

    public static String resolveRenviTecString() {
        return qp.c_2.c(RenviTecStringModule.provideString());
    }
}
