/*
 * Keeps a BackPressState provider. Its static method writes a given BackPressState into a
 * LineupCardView2's backPressEventHelper field.
 */
package ott.android.component.shared.views.lineup.lineupcard;

import javax.inject.Provider;
import navstate.BackPressState;

public final class LineupCardMembersInjector {
    private final Provider<BackPressState> backPressStateProvider;

    public LineupCardMembersInjector(Provider<BackPressState> backPressStateProvider) {
        this.backPressStateProvider = backPressStateProvider;
    }

    /**
     * Assigns the field directly, so it must be visible within this package.
     */
    public static void injectBackPressEventHelper(LineupCardView2 target, BackPressState backPressState) {
        target.backPressEventHelper = backPressState;
    }
}
