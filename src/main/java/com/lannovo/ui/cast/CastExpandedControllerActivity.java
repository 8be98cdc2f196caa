/*
 * Shows the Cast expanded controller with a cast button in its options menu, and when the app's
 * cast provider offers a dialog factory, gives that factory to the button so it supplies the route
 * dialogs.
 */
package com.lannovo.ui.cast;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.lannovo.ui.component.ComponentContainer;

import ca.cbc.android.cbctv.R;

public class CastExpandedControllerActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs first so the base screen's menu items stay, with the cast item added after them.
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.cast, menu);

        // Attach the MediaRouteMenuItem
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.mediaRouteMenuItem);

        MediaRouteDialogFactory mediaRouteDialogFactory =
                ComponentContainer.getInstance().getCastProvider().getCastDialogFactory();
        // With no factory, the button keeps the dialogs CastButtonFactory set up.
        if (mediaRouteDialogFactory != null) {
            MenuItem mediaRouteMenuItem = menu.findItem(R.id.mediaRouteMenuItem);
            // Needs the item in R.menu.cast to declare a MediaRouteActionProvider.
            MediaRouteActionProvider mediaRouteActionProvider =
                    (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
            mediaRouteActionProvider.setDialogFactory(mediaRouteDialogFactory);
        }
        // Shows the menu whatever the base call returned.
        return true;
    }
}
