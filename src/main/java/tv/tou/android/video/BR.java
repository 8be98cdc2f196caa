/*
 * Copies each binding variable id from the same-named constant in BindingVariables, so code in
 * this module can hand setVariable the number BindingVariables holds under that name.
 */
package tv.tou.android.video;

import app.databinding3.BindingVariables;

/** Data-binding variable ids of this module: the same numbers as BindingVariables. */
public final class BR {
    public static final int NONE = BindingVariables.NONE;
    public static final int __all = BindingVariables.__all;
    public static final int _all = BindingVariables._all;
    /**
     * Each field below must keep the name of its source in BindingVariables; a name that is
     * missing there stops this class from compiling.
     */
    public static final int addToWatchlistClickListener = BindingVariables.addToWatchlistClickListener;
    public static final int adsState = BindingVariables.adsState;
    public static final int autoplayVisibility = BindingVariables.autoplayVisibility;
    public static final int card = BindingVariables.card;
    public static final int cardState = BindingVariables.cardState;
    public static final int chainItemsVisibility = BindingVariables.chainItemsVisibility;
    public static final int episodeClickListener = BindingVariables.episodeClickListener;
    public static final int infoClickListener = BindingVariables.infoClickListener;
    public static final int isExpanded = BindingVariables.isExpanded;
    public static final int episodePanelViewModel = BindingVariables.episodePanelViewModel;
    public static final int mediaState = BindingVariables.mediaState;
    public static final int mediaTitle = BindingVariables.mediaTitle;
    public static final int mockModel = BindingVariables.mockModel;
    public static final int model = BindingVariables.model;
    public static final int moreClickListener = BindingVariables.moreClickListener;
    public static final int playClickListener = BindingVariables.playClickListener;
    /**
     * VideoFullscreenActivity passes these ids, with videoViewModel and episodePanelViewModel, to
     * setVariable; playerViewModel and playerMenuViewModel both receive the same options view
     * model there, as do playbackViewModel and episodePanelViewModel with the episode list view
     * model.
     */
    public static final int playbackViewModel = BindingVariables.playbackViewModel;
    public static final int playerMenuViewModel = BindingVariables.playerMenuViewModel;
    public static final int playerState = BindingVariables.playerState;
    public static final int playerViewModel = BindingVariables.playerViewModel;
    public static final int programTitle = BindingVariables.programTitle;
    public static final int searchText = BindingVariables.searchText;
    public static final int seasonClickListener = BindingVariables.seasonClickListener;
    public static final int shareClickListener = BindingVariables.shareClickListener;
    public static final int skinState = BindingVariables.skinState;
    public static final int sponsor = BindingVariables.sponsor;
    public static final int value = BindingVariables.value;
    public static final int videoViewModel = BindingVariables.videoViewModel;
    public static final int viewModel = BindingVariables.viewModel;
    public static final int viewState = BindingVariables.viewState;
    /**
     * The private constructor leaves the class as a holder of constants with no instances.
     */
    private BR() {
    }
}
