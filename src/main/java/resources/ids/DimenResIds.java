package resources.ids;

/**
 * Inlined into callers like any static final int; rebuild them after changing it.
 */
public final class DimenResIds {
    public static final int dimenSpacing = 2131099690;
}
