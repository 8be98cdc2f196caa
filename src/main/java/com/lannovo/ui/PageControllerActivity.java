/*
 * Activity that shows one ContentItem, read from the "item to display" extra, through a
 * PageController view. onCreate builds the cast state, controller and view model in order, then,
 * if an item exists, picks one of four layouts by full-screen and cast settings. The
 * non-full-screen layouts get a toolbar with title, share and "your list" actions. Child views
 * reach the cast component through getSystemService("ActivityComponent"). On resume the activity
 * shows any pending message dialog, posts a page-load event, refreshes the controller after a
 * pause, resumes the registered content views and listens for chain-play events until the next
 * pause.
 */
package com.lannovo.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.lannovo.ui.cast.CastChainPlayer;
import com.lannovo.ui.cast.CastState;
import com.lannovo.ui.cast.CastingChainPlayIndicator;
import com.lannovo.ui.analytics.PageLoadEvent;
import page.PageController;
import com.lannovo.ui.component.CastControllerModule;
import com.lannovo.ui.services.CastChainPlayListenerHost;
import com.lannovo.ui.component.ActivityComponent;
import com.lannovo.ui.services.ServiceLocator;
import com.lannovo.ui.view.ContentView;
import com.lannovo.ui.view.PageView;
import dialog.MessageDialogFragment;
import com.brivevex.cbcapplication.lannovo.PageViewModel;
import accessibility.Accessibility;
import logging.Logger;

import model.data.core.content.ContentItem;
import shared.core.model.feed.Feed;
import account.AccountOrigin.SignUpOrigin;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("Registered")
public class PageControllerActivity extends AppCompatActivity implements PageView, CastChainPlayListenerHost, CastChainPlayer.CastChainPlayListener {

    /**
     * Filled by the inject call in onCreate, which must run before the ViewModelProvider uses it.
     */
    @Inject public PageViewModel.PageViewModelFactory viewModelFactory;
    private PageViewModel viewModel;
    PageController controller;

    ContentItem item;

    /**
     * Exists only when casting is enabled and creation did not throw; it is disposed in onDestroy.
     */
    private UIMediaController castController;
    private CastState castState;
    /**
     * Returned to child views by getSystemService. It is null when casting is disabled or no item
     * was given.
     */
    private ActivityComponent castComponent;
    private CastingChainPlayIndicator chainPlayIndicator;

    private Disposable shareDisposable;
    /**
     * Only grows: views are added by registerContentView, and each one is resumed on every
     * onResume.
     */
    private List<ContentView> contentViews = new ArrayList<>();
    /**
     * Set in onPause so that the controller is refreshed only when the activity returns from a
     * pause, not on the first resume.
     */
    private boolean paused = false;
    /**
     * Blocks repeated share taps; it is cleared only after the share text arrives.
     */
    private boolean sharing = false;
    /**
     * Kept so that a new your-list toast cancels the one still showing.
     */
    private Toast toast;

    // Lifecycle methods
    // --------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item may be null; then no layout is set and the controller is not given an item.
        this.item = getItemFromIntent();

        castState = new CastState(this);

        controller = ServiceLocator.getInstance().getPageControllerFactory().createController(this);
        ServiceLocator.getInstance().inject(this);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PageViewModel.class);

        if (item != null) {
            controller.setItem(item);
            controller.setLoadedListener(this);
            setupContent();
        }

        // Phones are locked to portrait, while tablets keep free rotation.
        if (!getResources().getBoolean(BoolRes.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects may be null: the cast controller exists only with casting enabled, and its
        // creation may fail.
        if (castController != null) {
            castController.dispose();
        }
        if (controller != null) {
            controller.destroy();
        }

        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog method removes its extra after showing it, so later resumes do not show it
        // again.
        showPayloadDialog(getIntent());

        // Posted on every resume, with a null item if none was given.
        ServiceLocator.getInstance().getEventBus().post(new PageLoadEvent(item));

        if (controller != null && paused) {
            reloadController();
            paused = false;
        }

        for (ContentView contentView : contentViews) {
            contentView.onResume();
        }

        // Added here and removed in onPause, so chain-play callbacks arrive only while the
        // activity is in the foreground.
        ServiceLocator.getInstance().getCastChainPlayer().addCastChainPlayListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;

        ServiceLocator.getInstance().getCastChainPlayer().removeCastChainPlayListener(this);
    }

    // Setup methods
    // --------------------------------------------------------------

    private void setupContent() {
        // Chooses among four layouts. Full-screen items get layouts without a toolbar, and casting
        // adds the cast variants. If UIMediaController throws, the error is logged and the cast
        // module is built with a null controller.
        if (!item.isFullScreen()) {
            if (castState.isCastEnabled()) {
                try {
                    castController = new UIMediaController(this);
                } catch (Exception e) {
                    Timber.e(e, "Cast controller create error");
                }
                castComponent = ServiceLocator.getInstance().createCastComponent(new CastControllerModule(castController));
                setContentView(LayoutResources.page_controller_activity_with_cast);
            } else {
                setContentView(LayoutResources.page_controller_activity);
            }
            setupToolbar();
        } else {
            if (castState.isCastEnabled()) {
                try {
                    castController = new UIMediaController(this);
                } catch (Exception e) {
                    Timber.e(e, "Cast controller create error");
                }
                castComponent = ServiceLocator.getInstance().createCastComponent(new CastControllerModule(castController));
                setContentView(LayoutResources.page_controller_activity_no_toolbar_with_cast);
            } else {
                setContentView(LayoutResources.page_controller_activity_no_toolbar);
            }
        }

        // The controller view is added only after setContentView has placed the container.
        FrameLayout controllerContainer = findViewById(IdResources.page_controller_container);
        controllerContainer.addView(controller);

        // This may be null when the layout has no indicator; onItemPreloaded checks for that.
        chainPlayIndicator = findViewById(IdResources.chain_play_indicator);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(IdResources.lannovo_page_controller_activity_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            this.onBackPressed();
        });

        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        toolbar.setFocusable(true);
        // The title starts as the item title and is replaced by each non-null page title from the
        // controller; null titles are ignored, so the current title stays.
        Observer<String> titleObserver = pageTitle -> {
            if (pageTitle == null) {
                return;
            }
            String properlyFormattedPageTitle = Accessibility.format(pageTitle);
            Logger.log(properlyFormattedPageTitle);
            toolbar.setTitle(properlyFormattedPageTitle);
        };
        controller.getPageTitle().observe(this, titleObserver);
        String properlyFormattedTitle = Accessibility.format(item.getTitle());
        Logger.log(properlyFormattedTitle);
        toolbar.setTitle(properlyFormattedTitle);
        toolbar.inflateMenu(MenuResources.menu);
        toolbar.setNavigationContentDescription(getString(StringResources.content_description_back));
        // The toolbar carries its own menu, so share visibility is set here as well as in
        // onPrepareOptionsMenu.
        toolbar.getMenu().findItem(IdResources.menu_share).setVisible(item.isShareable());
        toolbar.getMenu().findItem(IdResources.menu_share).setOnMenuItemClickListener(item -> {
            shareItem();
            return true;
        });

        // Runs after the menu is inflated, because the your-list setup looks up that menu's items.
        setupYourListButton(toolbar);
        castState.onCreate(toolbar);
    }

    protected ContentItem getItemFromIntent() {
        // Returns null when the extra is absent, which makes onCreate skip all content setup.
        return getIntent().getParcelableExtra("item to display");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with ViewPump so that view inflation in this activity goes
        // through it.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    // Menu methods
    // --------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Share is shown only when an item exists and is shareable.
        menu.findItem(IdResources.menu_share).setVisible(item != null && item.isShareable());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdResources.menu_share) {
            shareItem();
            return true;
        }

        // Home triggers the custom back handling and still falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Operations
    // --------------------------------------------------------------

    private void shareItem() {
        if (!sharing) {
            sharing = true;
            // Sends the first share text as plain-text ACTION_SEND and clears the flag inside the
            // callback, so taps made while the text is loading are ignored.
            shareDisposable = item.getShareText().subscribe(text -> {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, text);
                share.setType("text/plain");
                startActivity(share);

                sharing = false;
            });
        }
    }

    private void showYourListToast(boolean isNowStored) {
        // The message follows the new state: true means the item was just added.
        int text = isNowStored ?
                StringResources.toast_added_to_your_list : StringResources.toast_removed_from_your_list;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void reloadController() {
        if (controller != null) {
            controller.refresh();
        }
    }

    // Accessors/mutators
    // --------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task and the item is not full-screen, back opens
        // the home screen instead of leaving the app. Full-screen or missing items use the default
        // back.
        if (isTaskRoot() && item != null && !item.isFullScreen()) {
            startActivity(ServiceLocator.getInstance().getNavigator().homeIntent(this));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Returns true without calling super, so the window adds none of its default text (such as
        // the activity label) to accessibility events.
        return true;
    }

    public CastState getCastState() {
        return castState;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // The name "ActivityComponent" is the lookup used by LiveFeaturedListItemView; it yields
        // null when casting is disabled.
        if (name.equals("ActivityComponent")) {
            return castComponent;
        } else {
            return super.getSystemService(name);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {

    }

    @Override
    public void onItemPreloaded(Feed feed, ContentItem currentItem) {
        // A null feed hides the indicator. Otherwise the indicator shows the next item, and
        // whether it was announced is stored on the chain player, so the next call does not
        // dictate it again.
        if (feed == null || chainPlayIndicator == null) {
            if (chainPlayIndicator != null) {
                chainPlayIndicator.setVisibility(View.GONE);
            }
            return;
        }

        chainPlayIndicator.bindSubtitle(this, feed);
        chainPlayIndicator.bindNextAction(feed, currentItem);
        CastChainPlayer chainPlayer = ServiceLocator.getInstance().getCastChainPlayer();
        boolean hasDictated = chainPlayIndicator.showAndAnnounce(this, feed, chainPlayer.getHasBeenDictated());
        chainPlayer.setHasBeenDictated(hasDictated);
    }

    public void showMessageDialog(String message) {
        // The dialog gets the message and a refresh flag set to true.
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("refresh", true);
        MessageDialogFragment yourListDialog = new MessageDialogFragment();
        yourListDialog.setArguments(args);
        yourListDialog.show(getSupportFragmentManager(), MessageDialogFragment.class.getName());
    }

    private void setupYourListButton(Toolbar toolbar) {
        // The button is offered only to signed-in or premium users on show or movie pages. When
        // your-list is enabled, each emission shows the menu entry, and a non-null result marks it
        // checked with the filled icon. A click reads the checked state before toggling, so a
        // click on unchecked shows "added". When only preload is enabled, the list is preloaded
        // and no button is wired. The click lambda's item parameter is the menu item, so this.item
        // is used for the toggle.
        boolean loggedIn = ServiceLocator.getInstance().getUserSession().isSignedIn() || ServiceLocator.getInstance()
                .getUserSession().isUserPremium();
        boolean availableForPage = item.isShow() || item.isMovie();

        boolean showYourListButton = loggedIn && availableForPage;

        if (viewModel.isYourListEnabled() && showYourListButton) {
            viewModel.loadYourList();
            viewModel.observeYourListItem(item, this).observe(this, feedItem -> {
                toolbar.getMenu().findItem(IdResources.menu_your_list).setVisible(showYourListButton);

                if (feedItem != null) {
                    toolbar.getMenu().findItem(IdResources.menu_your_list).setChecked(true);
                    toolbar.getMenu().findItem(IdResources.menu_your_list).setIcon(DrawableResources.your_list_icon_filled);
                } else {
                    toolbar.getMenu().findItem(IdResources.menu_your_list).setChecked(false);
                    toolbar.getMenu().findItem(IdResources.menu_your_list).setIcon(DrawableResources.your_list_icon);
                }
            });
            toolbar.getMenu().findItem(IdResources.menu_your_list).setOnMenuItemClickListener(item -> {
                showYourListToast(!toolbar.getMenu().findItem(IdResources.menu_your_list).isChecked());
                viewModel.toggleYourList(this.item);
                return true;
            });
        } else if (viewModel.isYourListPreloadEnabled() && showYourListButton) {
            viewModel.preloadYourList(this.item);
        }
    }

    @Override
    public void registerContentView(ContentView contentView) {
        // Views registered here are resumed in onResume.
        contentViews.add(contentView);
    }

    private void showPayloadDialog(Intent intent) {
        // The dialog is built from a map of optional keys: MESSAGE and TITLE set the text,
        // NEGATIVE_BUTTON adds a fixed cancel button, and POSITIVE_BUTTON labels the confirm
        // button. POSITIVE_BUTTON_DESTINATION maps, ignoring case, to member sign-up, upgrade or
        // premium sign-up; any other value just dismisses. Without POSITIVE_BUTTON, an OK button
        // is used.
        if (intent.hasExtra("PAYLOAD_FOR_UL")) {
            HashMap<String, Object> urbanAirshipPayload = (HashMap<String, Object>) getIntent().getSerializableExtra(
                    "PAYLOAD_FOR_UL");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            if (urbanAirshipPayload.containsKey("MESSAGE")) {
                dialogBuilder.setMessage((CharSequence) urbanAirshipPayload.get("MESSAGE"));
            }

            if (urbanAirshipPayload.containsKey("TITLE")) {
                dialogBuilder.setTitle((CharSequence) urbanAirshipPayload.get("TITLE"));
            }

            if (urbanAirshipPayload.containsKey("NEGATIVE_BUTTON")) {
                dialogBuilder.setNegativeButton(StringResources.forgot_password_dialog_cancel_button, (dialog, which) -> dialog.dismiss());
            }

            if (urbanAirshipPayload.containsKey("POSITIVE_BUTTON")) {
                dialogBuilder.setPositiveButton((CharSequence) urbanAirshipPayload.get("POSITIVE_BUTTON"), (dialog, which) -> {
                    if (urbanAirshipPayload.containsKey("POSITIVE_BUTTON_DESTINATION")) {
                        String action = (String) urbanAirshipPayload.get("POSITIVE_BUTTON_DESTINATION");
                        if (action.equalsIgnoreCase("JOIN_DESTINATION")) {
                            startActivity(ServiceLocator.getInstance().getNavigator().getSignUpIntent(PageControllerActivity.this, SignUpOrigin.MEMBER_SIGN_UP));
                        } else if (action.equalsIgnoreCase("TRY_PREMIUM_DESTINATION")) {
                            startActivity(ServiceLocator.getInstance().getNavigator().getSignUpIntent(PageControllerActivity.this, SignUpOrigin.ORIGIN_UPGRADE));
                        } else if (action.equalsIgnoreCase("CREATE_PREMIUM_DESTINATION")) {
                            startActivity(ServiceLocator.getInstance().getNavigator().getSignUpIntent(PageControllerActivity.this, SignUpOrigin.PREMIUM_SIGN_UP));
                        }
                    }
                    dialog.dismiss();
                });

            } else {
                dialogBuilder.setPositiveButton(StringResources.ok_button, (dialog, which) -> dialog.dismiss());
            }
            dialogBuilder.create().show();
            // Removing the extra keeps the next onResume from showing the same dialog again.
            getIntent().removeExtra("PAYLOAD_FOR_UL");
        }
    }
}
