/*
 * Shows one PageItem taken from the launch intent inside a PageController view, with one of four
 * layouts chosen by whether the item hides the toolbar and whether casting is enabled. onCreate
 * injects dependencies, then builds the cast delegate, the page controller and the view model;
 * only when an item was passed does it hand the item to the controller and run init, which
 * installs the layout and, for toolbar layouts, the toolbar. The toolbar ties the page title,
 * share and "your list" menu items to the controller and the view model. Each resume shows any
 * pending payload dialog once, posts a page view event, refreshes the page after a pause and
 * registers for chain-play callbacks, which onPause removes again.
 */
package com.brivevex.cbcapplication.lannovo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import page.PageItem;

import ca.cbc.android.cbctv.R;

import page.EmptyItem;
import share.ShareableItem;

import content.PlayableItem;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.cast.CastingChainPlayIndicator;
import com.brivevex.cbcapplication.yourlist.YourListItem;
import com.lannovo.ui.cast.CastActivityDelegate;
import com.lannovo.ui.cast.CastQueueManager;
import com.lannovo.ui.cast.CastSession;
import com.lannovo.ui.component.ActivityComponent;
import com.lannovo.ui.component.CastControllerModule;
import com.lannovo.ui.component.CastProvider;
import com.lannovo.ui.component.ComponentContainer;

import share.ShareLauncher;
import review.DialogHelper;
import navigation.Router;
import eventbus.EventBus;
import zd.AccountApi;
import account.AccountOrigin;
import dialog.MessageDialogFragment;
import accessibility.Accessibility;

import logging.Logger;
import analytics.bus.PageViewEvent;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import page.PageLoadedListener;
import page.PageLoadedListenerDefaults;
import page.PageController;

import page.Resumable;

import page.PlaybackTracker;

public class PageControllerActivity extends AppCompatActivity implements PageLoadedListener,
        CastQueueManager.CastChainPlayListener {

    /**
     * Added as a child view of the page container in init. It is created in onCreate even when no
     * item was passed.
     */
    PageController pageController;
    /**
     * Null when the intent has no item extra; onCreate then skips setItem and init.
     */
    PageItem currentItem;

    private PageViewModel viewModel;

    @Inject
    EventBus eventBus;

    @Inject
    Router intentFactory;

    @Inject
    AccountApi userSessionManager;

    @Inject
    DialogHelper dialogHelper;

    @Inject
    public ShareLauncher shareLauncher;

    @Inject
    public PlaybackTracker playbackTracker;

    @Inject
    CastQueueManager castChainPlayManager;

    // stores whether or not the current activity has paused
    // it is used to determine if the activity is returning from the background
    private boolean paused = false;

    /**
     * Stays null when casting is disabled or construction throws; onDestroy checks for null before
     * disposing it.
     */
    private UIMediaController castUiController;
    /**
     * Returned by getSystemService for the "ActivityComponent" key; null until init runs a
     * cast-enabled branch.
     */
    private ActivityComponent activityComponent;

    private CastingChainPlayIndicator chainPlayIndicator;

    /**
     * Kept so a new "your list" toast can cancel the one still on screen.
     */
    private Toast toast;

    @Inject
    CastProvider castViewProvider;
    /**
     * Built in onCreate before init, because init asks it whether casting is enabled.
     */
    private CastActivityDelegate castManager;

    @Inject
    public PageViewModel.PageViewModelFactory viewModelFactory;

    /**
     * Blocks a second share while one is in progress. It is set in shareCurrentItem and cleared
     * only when shareText runs.
     */
    private boolean shareRequested = false;

    /**
     * Each entry gets onResume, in list order, every time the activity resumes.
     */
    private List<Resumable> resumables = new ArrayList<>();

    /**
     * Must run after pageController exists, since it adds that view to the container, and
     * setContentView must come before setupToolbar, which looks the toolbar up. Example: a shown
     * toolbar with casting enabled gives page_controller_activity_with_cast followed by
     * setupToolbar.
     */
    private void init() {
        if (!currentItem.isToolbarHidden()) {
            if (castManager.isCastEnabled()) {
                try {
                    // If this throws, the error is logged and the component below is still built,
                    // with a null controller.
                    castUiController = new UIMediaController(this);
                } catch (Exception exception) {
                    Logger.error(exception, "Cast controller create error");
                }
                activityComponent = ComponentContainer.getInstance().createActivityComponent(
                        new CastControllerModule(castUiController));

                setContentView(R.layout.page_controller_activity_with_cast);
            } else {
                setContentView(R.layout.page_controller_activity);
            }
            // Called only for the two layouts that show a toolbar.
            setupToolbar();
        } else {
            if (castManager.isCastEnabled()) {
                try {
                    castUiController = new UIMediaController(this);
                } catch (Exception exception) {
                    Logger.error(exception, "Cast controller create error");
                }
                activityComponent = ComponentContainer.getInstance().createActivityComponent(
                        new CastControllerModule(castUiController));

                setContentView(R.layout.page_controller_activity_no_toolbar_with_cast);
            } else {
                setContentView(R.layout.page_controller_activity_no_toolbar);
            }
        }
        ((FrameLayout) findViewById(R.id.page_controller_container)).addView(pageController);
        // If the layout has no view with this id, this is null, and onItemPreloaded guards against
        // that.
        chainPlayIndicator = findViewById(R.id.chain_play_indicator);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * A null title returns early and leaves the previous title in place. Otherwise the text is
     * passed through Accessibility.format before it is logged and set.
     */
    private static void setToolbarTitle(Toolbar toolbar, String title) {
        if (title == null) {
            return;
        }

        String pageTitle = Accessibility.format(title);
        Logger.INSTANCE.log(pageTitle);
        toolbar.setTitle(pageTitle);
    }

    private boolean onShareMenuItemClicked(MenuItem item) {
        shareCurrentItem();
        return true;
    }

    /**
     * isDisplayed sets visibility. A non-null item means the page is in the list, so the entry is
     * checked and shows the filled icon; null unchecks it and shows the outline icon.
     */
    private static void updateYourListMenu(Toolbar toolbar, boolean isDisplayed, YourListItem item) {
        toolbar.getMenu().findItem(R.id.menu_your_list).setVisible(isDisplayed);
        if (item != null) {
            toolbar.getMenu().findItem(R.id.menu_your_list).setChecked(true);
            toolbar.getMenu().findItem(R.id.menu_your_list).setIcon(R.drawable.your_list_icon_filled);
        } else {
            toolbar.getMenu().findItem(R.id.menu_your_list).setChecked(false);
            toolbar.getMenu().findItem(R.id.menu_your_list).setIcon(R.drawable.your_list_icon);
        }
    }

    /**
     * The toast reads the checked state before the toggle: an unchecked entry shows "added", a
     * checked one "removed". The checked state itself changes only later, through the observer set
     * up in setupYourListMenu.
     */
    private boolean onYourListMenuItemClicked(Toolbar toolbar, MenuItem item) {
        showYourListToast(!toolbar.getMenu().findItem(R.id.menu_your_list).isChecked());
        viewModel.toggleYourList(currentItem);
        return true;
    }

    /**
     * Returns Unit so it can serve as the share launcher's callback. Clearing shareRequested here
     * lets the next share request go through.
     */
    private Unit shareText(String content) {
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
        shareRequested = false;
        return null;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Destinations are matched ignoring case: JOIN opens member sign-up, TRY_PREMIUM opens the
     * upgrade screen and CREATE_PREMIUM opens premium sign-up. Any other value, or a missing key,
     * only dismisses the dialog, and the dialog is dismissed in every case.
     */
    private void onPayloadButtonClicked(HashMap<String, String> payload, DialogInterface dialog, int which) {
        if (payload.containsKey("POSITIVE_BUTTON_DESTINATION")) {
            String destination = payload.get("POSITIVE_BUTTON_DESTINATION");

            if (destination.equalsIgnoreCase("JOIN_DESTINATION")) {
                startActivity(intentFactory.getSignUpIntent(this, AccountOrigin.SignUpOrigin.MEMBER_SIGN_UP));
            } else if (destination.equalsIgnoreCase("TRY_PREMIUM_DESTINATION")) {
                startActivity(intentFactory.createUpgradeIntent(this, AccountOrigin.UpgradeOrigin.ORIGIN_UPGRADE));
            } else if (destination.equalsIgnoreCase("CREATE_PREMIUM_DESTINATION")) {
                startActivity(intentFactory.getSignUpIntent(this, AccountOrigin.SignUpOrigin.PREMIUM_SIGN_UP));
            }
        }
        dialog.dismiss();
    }

    private static void dismissAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The helper's dialog is dismissed again in onDestroy.
     */
    private void showPrompt() {
        dialogHelper.show(this);
    }

    /**
     * The title observer is bound to this activity's lifecycle, so updates stop once the activity
     * is destroyed. The menu is inflated before its items are looked up, and castManager gets the
     * toolbar last, after the menu exists.
     */
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.lannovo_page_controller_activity_toolbar);

        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        toolbar.setFocusable(true);

        Observer<String> titleObserver = (String title) -> setToolbarTitle(toolbar, title);
        pageController.getPageTitle().observe(this, titleObserver);

        toolbar.inflateMenu(R.menu.menu);
        toolbar.setNavigationContentDescription(getString(R.string.content_description_back));
        toolbar.getMenu().findItem(R.id.menu_share).setVisible(currentItem.isShareable());
        toolbar.getMenu().findItem(R.id.menu_share)
                .setOnMenuItemClickListener(item -> onShareMenuItemClicked(item));

        setupYourListMenu(toolbar);

        castManager.onCreate(toolbar);
    }

    private void setupYourListMenu(Toolbar toolbar) {
        // Requires a member or premium account and an item that is a show or media. Example: a
        // premium user on a show gives true, while a signed-in non-member on the same show gives
        // false.
        final boolean isDisplayed = (userSessionManager.isUserMember() || userSessionManager.isUserPremium())
                && (currentItem.isShow() || currentItem.isMedia());
        // With the list enabled, the list is loaded, its state is observed and the click handler
        // is attached. With only preload enabled, the list is preloaded for this item, and no
        // observer or handler is set.
        if (viewModel.isYourListEnabled() && isDisplayed) {
            viewModel.loadYourList();

            viewModel.observeYourListItem(currentItem, this).observe(this,
                    yourListItem -> updateYourListMenu(toolbar, isDisplayed, yourListItem));
            toolbar.getMenu().findItem(R.id.menu_your_list)
                    .setOnMenuItemClickListener(item -> onYourListMenuItemClicked(toolbar, item));
        } else if (viewModel.isYourListPreloadEnabled() && isDisplayed) {
            viewModel.preloadYourList(currentItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 1 with RESULT_OK. A missing intent or a missing flag counts
        // as false, so no prompt is shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("EXTRA_SHOULD_SHOW_DIALOG", false)) {
                showPrompt();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When this activity is the task root and shows a toolbar, back opens the root screen and
        // finishes this one instead of leaving the task. The cast session is reset on both paths.
        if (isTaskRoot() && !currentItem.isToolbarHidden()) {
            startActivity(intentFactory.getIntentForRoot(this));
            finish();
        } else {
            super.onBackPressed();
        }
        CastSession.INSTANCE.reset();
    }

    /**
     * Replaces the shown item with an EmptyItem; currentItem itself is not changed.
     */
    public void clearItem() {
        pageController.setItem(new EmptyItem());
    }

    public void showMessageDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // The dialog gets the message and refresh set to true, and it is tagged with its class
        // name in the fragment manager.
        bundle.putBoolean("refresh", true);
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setArguments(bundle);
        messageDialogFragment.show(getSupportFragmentManager(),
                MessageDialogFragment.class.getName());
    }

    protected PageItem getItemFromIntent() {
        // Returns null when the extra is absent.
        return getIntent().getParcelableExtra("item to display");
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // A custom service key that lets code holding this context reach the activity component;
        // every other name goes to the platform.
        if (name.equals("ActivityComponent")) {
            return activityComponent;
        } else {
            return super.getSystemService(name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the lines below read injected fields.
        ComponentContainer.getInstance().inject(this);
        currentItem = getItemFromIntent();
        castManager = new CastActivityDelegate(this, castViewProvider);
        pageController = playbackTracker.createPageController(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PageViewModel.class);
        if (currentItem != null) {
            pageController.setItem(currentItem);
            pageController.setLoadedListener(this);
            init();
        }

        // Phones are locked to portrait; tablets keep the system orientation.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            // force portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Inflates the same menu resource that setupToolbar inflates into the toolbar.
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returning true without adding anything skips the default population of the event.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both controllers are released only if they were created, since either may be null here.
        if (castUiController != null) {
            castUiController.dispose();
        }

        if (pageController != null) {
            pageController.destroy();
        }

        // Dropping the toast reference avoids keeping a shown toast tied to this destroyed
        // context.
        dialogHelper.dismiss();
        toast = null;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // Uses the listener interface's shared default behaviour.
        PageLoadedListenerDefaults.onFullscreenChanged(this, isFullscreen);
    }

    @Override
    public void onItemPreloaded(PlayableItem playableItem, PageItem gatedItem) {
        // With a next item, the indicator gets the subtitle and gated state and then animates in.
        // animateIn returns the updated "dictated" flag, which is stored in the queue manager so
        // the next call starts from it. A null item hides the indicator.
        if (playableItem != null && chainPlayIndicator != null) {
            chainPlayIndicator.setSubtitleText(this, playableItem);
            chainPlayIndicator.setNextItemIsGated(playableItem, gatedItem);
            boolean hasBeenDictated = chainPlayIndicator.animateIn(
                this, playableItem, castChainPlayManager.getHasBeenDictated());
            castChainPlayManager.setHasBeenDictated(hasBeenDictated);
        } else if (chainPlayIndicator != null) {
            chainPlayIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            shareCurrentItem();
            return true;
        }
        // Home runs the back logic and is then still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Makes the next onResume refresh the page; removing the listener pairs with its
        // registration in onResume.
        paused = true;
        castChainPlayManager.removeCastChainPlayListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the options menu is prepared, so share visibility follows the current
        // item.
        menu.findItem(R.id.menu_share).setVisible(currentItem.isShareable());

        return super.onPrepareOptionsMenu(menu);
    }

    public void refreshPage() {
        if (pageController != null) {
            pageController.refresh();
        }
    }

    // To be called when the activity resumes from the background
    @Override
    public void onResume() {
        super.onResume();

        // The dialog removes its own extra once shown, so later resumes of the same intent do not
        // show it again.
        showPayloadDialog(getIntent());

        // Posted on every resume, including the first one.
        eventBus.post(new PageViewEvent(currentItem));

        // The first resume skips the refresh, because paused starts false; only a return after
        // onPause reloads the page.
        if (pageController != null && paused) {
            refreshPage();
            paused = false;
        }

        for (Resumable resumable : resumables) {
            resumable.onResume();
        }

        castChainPlayManager.addCastChainPlayListener(this);

    }

    private void shareCurrentItem() {
        if (!shareRequested) {
            shareRequested = true;
            // Items that are not ShareableItem produce no share.
            if (currentItem instanceof ShareableItem) {
                shareLauncher.share((ShareableItem) currentItem, this::shareText);
            }
        }
    }

    private void showPayloadDialog(Intent intent) {
        // Payload keys: MESSAGE and TITLE set text. NEGATIVE_BUTTON adds a cancel button whose
        // label is a fixed string, not the payload value. POSITIVE_BUTTON supplies a label and
        // routes through onPayloadButtonClicked; without it, an OK button just dismisses.
        if (intent.hasExtra("PAYLOAD_FOR_UL")) {
            HashMap<String, String> payload = (HashMap<String, String>) getIntent()
                    .getSerializableExtra("PAYLOAD_FOR_UL");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if (payload.containsKey("MESSAGE")) {
                builder.setMessage(payload.get("MESSAGE"));
            }

            if (payload.containsKey("TITLE")) {
                builder.setTitle(payload.get("TITLE"));
            }

            if (payload.containsKey("NEGATIVE_BUTTON")) {
                builder.setNegativeButton(R.string.forgot_password_dialog_cancel_button,
                        (dialog, which) -> dismissDialog(dialog, which));
            }

            if (payload.containsKey("POSITIVE_BUTTON")) {
                builder.setPositiveButton(payload.get("POSITIVE_BUTTON"),
                        (dialog, which) -> onPayloadButtonClicked(payload, dialog, which));
            } else {
                builder.setPositiveButton(R.string.ok_button,
                        (dialog, which) -> dismissAlertDialog(dialog, which));
            }

            AlertDialog dialog = builder.create();
            dialog.show();
            getIntent().removeExtra("PAYLOAD_FOR_UL");
        }
    }

    private void showYourListToast(boolean shouldAddToYourList) {
        int resId = shouldAddToYourList
                ? R.string.toast_added_to_your_list
                : R.string.toast_removed_from_your_list;

        // Cancelling the previous toast stops quick repeated taps from queueing several messages.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public CastActivityDelegate getCastManager() {
        return castManager;
    }
}
