package ott.android.component.shared.views.lineup.lineupcard;

import lq.a_2;
import navstate.BackPressState;

public final class LineupCardMembersInjector {
    private final a_2<BackPressState> provider;

    public LineupCardMembersInjector(a_2<BackPressState> provider) {
        this.provider = provider;
    }

    /**
     * Assigns the field directly, so backPressEventHelper must stay non-private and visible within
     * this package.
     */
    public static void injectDependency(LineupCardView2 target, BackPressState backPressState) {
        target.backPressEventHelper = backPressState;
    }
}
