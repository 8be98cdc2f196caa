/*
 * Live-channel version of the featured card. Tapping it fetches a stream source and starts
 * playback, or opens an upgrade or sign-up screen while playback is disabled. Its initView
 * inflates a live layout with a play button and a premium badge, and the constructor adds a live
 * badge and click handling to the card container. When casting is on and the activity supplies a
 * media controller, each view binds one CastableItemUIController and points it at every newly
 * bound item. Cast callbacks then use setShowCastingOverlay to swap the play button for a casting
 * message.
 */
package com.brivevex.cbcapplication.lannovo.view.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.AccountApi;
import api.Api;

import ca.cbc.android.cbctv.R;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.cast.CastableItemUIController;
import com.lannovo.live.livetv.LiveCountdownActivity;
import com.lannovo.ui.cast.CastHelper;
import com.lannovo.ui.component.ActivityComponent;
import com.lannovo.ui.component.CastProvider;

import content.SearchResultItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import livedata.LiveDetail;
import livedata.LiveItem;
import livedata.LiveSource;

import livemodel.PremiumLiveItem;

import navigation.Router;

import origin.AccountOrigins;

import util.ContextHelper;
import util.ErrorLogger;
import util.ImageUtils;

import wrapper.ShareableItem;

public class LiveFeaturedListItemView extends FeaturedListItemView implements View.OnClickListener, CastableItemUIController.CastableView {
    @Inject
    CastProvider castManager;
    @Inject
    Api streamProvider;
    @Inject
    AccountApi userSubscription;
    @Inject
    Router intentFactory;

    /**
     * Starts out disposed, so the first click can dispose it without a check.
     */
    private Disposable playDisposable = Disposables.disposed();
    private ImageView playButton;
    private View premiumBadge;
    private PremiumLiveItem currentItem;
    /**
     * When false, clicks go to the upgrade or sign-up flow instead of playback.
     */
    private boolean playerEnabled = true;

    FrameLayout featuredContainer;
    private TextView castingOverlay;
    private UIMediaController miniController;
    private CastableItemUIController castController;

    public LiveFeaturedListItemView(@NonNull Context context) {
        this(context, null);
    }

    public LiveFeaturedListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFeaturedListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The super constructor has already run initView, so injected fields such as castManager
        // are set by now. Without this container there is no click handling and no casting
        // overlay.
        featuredContainer = findViewById(R.id.featured_list_item_container);
        if (featuredContainer != null) {
            featuredContainer.setOnClickListener(this);
            inflate(context, R.layout.live_badge, featuredContainer);
            castingOverlay = findViewById(R.id.casting_overlay);
            featuredContainer.setClickable(true);
        }

        // Setup Cast controller
        boolean isCastEnabled = castManager.isCastEnabled(context);
        // The activity component is looked up as a named system service on the context.
        ActivityComponent component = (ActivityComponent) context.getSystemService("ActivityComponent");

        // The mini controller is kept only when casting is on, a controller exists and the overlay
        // was inflated, because the cast callbacks toggle that overlay.
        if (isCastEnabled && component.getMediaController() != null && castingOverlay != null) {
            try {
                miniController = component.getMediaController();
            } catch (NullPointerException ignored) {
                miniController = null;
            }
        }

        imageContainer.setAspectRatio(context.getString(R.string.aspect_ratio_poster));
    }

    private void startPlayback(LiveItem item, Object source) throws Exception {
        // The countdown intent is handed to play together with the fetched source.
        item.play(getContext(), (LiveSource) source, false, LiveCountdownActivity.newIntent(getContext(), item));
    }

    private void onPlayError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(), getContext().getString(R.string.live_error), Toast.LENGTH_SHORT).show();
        ErrorLogger.INSTANCE.log(throwable);
    }

    /**
     * Premium cards get a description that adds a try-premium prompt. Nothing changes before an
     * item is bound.
     */
    private void updatePremiumAccessibility() {
        if (currentItem != null) {
            featuredContainer.setContentDescription(
                    getResources().getString(R.string.accessibility_premium_play) + " " +
                            currentItem.getTitle() + ", " +
                            getResources().getString(R.string.accessibility_try_premium)
            );
            featuredContainer.setClickable(true);
        }
    }

    @Override
    public void bind(SearchResultItem item) {
        super.bind(item);
        // Items bound here must be PremiumLiveItem instances, or the cast throws.
        currentItem = (PremiumLiveItem) item;

        if (item != null) {
            featuredContainer.setContentDescription(
                    getResources().getString(R.string.content_description_play) + " " + item.getTitle());
        }

        if (miniController != null) {
            // The controller is created and registered with the mini controller on the first bind
            // only.
            if (castController == null) {
                castController = new CastableItemUIController(this, currentItem);
                miniController.bindViewToUIController(this, castController);
            } else {
                // just updating the viewmodel reference without re-registering
                castController.updateViewModel(currentItem);
            }
        }
    }

    @Override
    public void initView() {
        // This override runs from the base constructor, before this class's field initializers.
        // The fields it assigns have no initializers, so they keep the values set here.
        ComponentContainer.getInstance().inject(this);

        inflate(getContext(), R.layout.live_featured_item, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageContainer = findViewById(R.id.featured_list_item_image);
        titleView = findViewById(R.id.featured_item_title);
        subtitleView = findViewById(R.id.featured_item_subtitle);
        svodFlagView = findViewById(R.id.svod_flag);
        playButton = findViewById(R.id.episode_detail_play);
        // getDimension already returns pixels, so the badge text below is sized in pixels to avoid
        // scaling it twice. The title container is hidden on live cards.
        premiumBadge = findViewById(R.id.premium_badge);
        ((TextView)findViewById(R.id.premium_badge_text_view)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.live_text_size));
        ((LinearLayout)findViewById(R.id.title_container)).setVisibility(GONE);
    }

    @Override
    public void loadImage(SearchResultItem item) {
        // The image comes from the live item inside the wrapped detail. An empty URL clears the
        // image, so a reused card does not keep the previous one.
        String imageUrl = ((LiveDetail) ((ShareableItem) item.getWrappedItem()).getDetail()).getLiveItem().getImageUrl();
        ImageView imageView = imageContainer.getImageView();

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.loadImage(imageView, imageUrl, ContextHelper.getImageConfig(getContext()), false);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    public void hideSubtitle() {
        subtitleView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (currentItem != null && playerEnabled) {
            LiveItem item = ((LiveDetail) ((ShareableItem) currentItem.getWrappedItem()).getDetail()).getLiveItem();
            // Any earlier fetch is disposed first, so rapid taps start at most one playback, from
            // the last tap.
            playDisposable.dispose();
            // The source is fetched on the IO scheduler and delivered on the main thread. There,
            // playback starts, or a toast shows and the error is logged.
            playDisposable = streamProvider.fetchSource(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            source -> {
                                startPlayback(item, source);
                            },
                            throwable -> {
                                onPlayError(throwable);
                            }
                    );
        } else if(!playerEnabled) {
            // While playback is disabled, members go to the upgrade screen and everyone else goes
            // to premium sign-up. A null item with playback enabled does nothing.
            if (userSubscription.isUserMember()) {
                Intent upgradeIntent = intentFactory.getUpgradeIntent(getContext(), AccountOrigins.UpgradeOrigin.ORIGIN_UPGRADE);
                getContext().startActivity(upgradeIntent);
            } else {
                Intent upgradeIntent = intentFactory.getSignUpIntent(getContext(), AccountOrigins.SignUpOrigin.PREMIUM_SIGN_UP);
                getContext().startActivity(upgradeIntent);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A fetch still in flight is cancelled, so playback cannot start after the card has left
        // the window.
        playDisposable.dispose();
    }

    public void showPremiumBadge() {
        premiumBadge.setVisibility(VISIBLE);
        // The thumbnail is tinted, and the description is rewritten to offer premium.
        imageContainer.getImageView().setColorFilter(getResources().getColor(R.color.thumbnail_overlay));
        updatePremiumAccessibility();
    }

    public void setPlayerEnabled(boolean enabled) {
        playerEnabled = enabled;
    }

    /*
          START Implementation CastableView Interface
     */

    @Override
    public void setShowCastingOverlay(boolean show) {
        if (castingOverlay != null) {
            // The card is disabled while casting, so taps cannot start local playback.
            featuredContainer.setEnabled(!show);
            if (show) {
                castingOverlay.setText(CastHelper.getCastingMessage(getContext()));
                castingOverlay.setVisibility(View.VISIBLE);
                hidePlayButton();
            } else {
                castingOverlay.setVisibility(View.INVISIBLE);
                // Once casting ends, the play button stays hidden for premium items when the user
                // lacks premium access.
                if (currentItem.isPremium() && !userSubscription.isUserPremium()) {
                    hidePlayButton();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*
        END Implementation CastableView Interface
     */
}
