/*
 * Gives each player menu row its title by copying an R.string field; VideoResources copies the
 * same player_menu_quality field as qualityHeader, so both names show one text.
 */
package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** String ids of the player menu's rows (app.player.menu.PlayerMenuViewModel). */
public final class VideoMenuTitles {
    public static final int quality = R.string.player_menu_quality;
    public static final int chainingAutoplay = R.string.player_menu_autoplay;
    public static final int fitScreen = R.string.player_menu_fit_screen;
    public static final int captions = R.string.player_menu_captions;
    public static final int describedVideo = R.string.player_menu_described_video;
    private VideoMenuTitles() {
    }
}
