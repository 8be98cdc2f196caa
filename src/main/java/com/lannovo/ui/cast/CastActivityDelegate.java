package com.lannovo.ui.cast;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import ca.cbc.android.cbctv.R;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.lannovo.ui.component.CastProvider;

/**
 * The other version's screens' cast button: whether the app casts, and the media route button
 * put on a screen's toolbar with the provider's route dialogs.
 */
public class CastActivityDelegate {

    protected final Activity activity;
    private final CastProvider castProvider;

    public CastActivityDelegate(Activity activity, CastProvider castProvider) {
        this.activity = activity;
        this.castProvider = castProvider;
    }

    public boolean isCastEnabled() {
        return castProvider.isCastFeatureEnabled();
    }

    /** Adds the cast menu to the toolbar and attaches its media route button. */
    public void onCreate(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.cast);
        CastButtonFactory.setUpMediaRouteButton(activity.getApplicationContext(), toolbar.getMenu(), R.id.mediaRouteMenuItem);
        MediaRouteDialogFactory dialogFactory = castProvider.getCastDialogFactory();
        if (dialogFactory != null) {
            MenuItem item = toolbar.getMenu().findItem(R.id.mediaRouteMenuItem);
            MediaRouteActionProvider actionProvider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(item);
            actionProvider.setDialogFactory(dialogFactory);
        }
    }
}
