/*
 * Featured list tile for a live stream. The constructor finds the clickable container, adds the
 * live badge and casting overlay, and takes a cast controller from the hosting context's
 * "ActivityComponent" service when casting is enabled. bind stores the LiveFeedItem, sets the
 * spoken description and attaches or updates a CastingHelper. A click either sends users without
 * player access to sign-up or upgrade, or loads the stream off the main thread and plays it. One
 * clickDisposable is shared by onClick and onDetachedFromWindow, so only the latest load can
 * finish.
 */
package com.lannovo.live.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.cast.framework.media.k.b;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannovo.live.livetv.LiveCountdownActivity;
import com.lannovo.live.model.LiveContent;
import com.lannovo.live.model.LiveItemModel;
import com.lannovo.live.model.LiveStreamInfo;
import com.lannovo.ui.IdResources;
import app.databinding3.StringResources;
import com.lannovo.ui.cast.CastTextProvider;
import com.lannovo.ui.services.CastComponent;
import com.lannovo.ui.services.ImageLoader;
import com.lannovo.ui.services.ServiceLocator;
import com.lannovo.ui.view.featureditem.FeaturedListItemView;

import shared.core.data.content.wrapper.ContentWrapper;
import shared.core.live.CastingHelper;
import shared.core.live.LiveColorResources;
import shared.core.live.LiveDimenResources;
import shared.core.live.LiveIdResources;
import shared.core.live.LiveLayoutResources;
import shared.core.live.LiveStringResources;
import shared.core.live.feed.LiveFeedItem;
import shared.core.model.feed.FeedItem;
import shared.core.model.signup.SignUpDestination;
import shared.core.model.signup.SignUpOrigin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class LiveFeaturedListItemView extends FeaturedListItemView implements View.OnClickListener, CastingHelper.Listener {
    /**
     * Clickable area of the tile; it receives the content description and is disabled while
     * casting.
     */
    FrameLayout container;

    /**
     * Set only when casting is enabled, the component supplies a controller and the overlay view
     * exists; bind checks it before doing any cast work.
     */
    private b castController;
    /**
     * Created on the first bind that has a controller; later binds update this same helper instead
     * of making a new one.
     */
    private CastingHelper castingHelper;
    private TextView castingOverlay;

    /**
     * Starts disposed, so the first dispose() call in onClick or onDetachedFromWindow does
     * nothing.
     */
    private Disposable clickDisposable = Disposables.disposed();
    private LiveFeedItem item;

    private ImageView playButton;
    /**
     * When false, a click opens the sign-up or upgrade flow instead of playing.
     */
    private boolean playerEnabled = true;
    private View premiumBadge;
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public LiveFeaturedListItemView(Context context) {
        this(context, null);
    }

    /**
     * Builds "<premium play text> <title>, <try premium text>". Because showPremiumBadge calls it,
     * it replaces the plain play description that bind set. It does nothing when no item is bound.
     */
    private void updateContentDescription() {
        if (item != null) {
            String accessibilityContentDescription = getResources().getString(StringResources.accessibility_premium_play) + " "
                    + item.getTitle() + ", " + getResources().getString(StringResources.accessibility_try_premium);
            container.setContentDescription(accessibilityContentDescription);
            container.setClickable(true);
        }
    }

    @Override
    public void bindImage(FeedItem item) {
        // The payload must wrap a LiveContent. A null or empty URL clears the image, so the
        // picture from an earlier bind does not remain.
        LiveContent groupItem = (LiveContent) ((ContentWrapper) item.getPayload()).getContent();
        String url = groupItem.getLiveItem().getImageUrl();

        if (!TextUtils.isEmpty(url)) {
            imageLoader.load(url, imageView.getImageView());
        } else {
            imageView.getImageView().setImageDrawable(null);
        }
    }

    /**
     * Tints the thumbnail with the overlay colour and switches the spoken description to the
     * premium wording.
     */
    public void showPremiumBadge() {
        premiumBadge.setVisibility(VISIBLE);
        imageView.getImageView().setColorFilter(getResources().getColor(LiveColorResources.thumbnail_overlay));
        updateContentDescription();
    }

    @Override
    public void onClick(View view) {
        // A click with no bound item while the player is enabled does nothing. When the player is
        // disabled, signed-in users get the upgrade screen and everyone else gets premium sign-up.
        if (item == null || !playerEnabled) {
            if (!playerEnabled) {
                if (ServiceLocator.getInstance().getUserSession().isLoggedIn()) {
                    Intent intent = ServiceLocator.getInstance().getNavigator().createIntent(getContext(), SignUpOrigin.ORIGIN_UPGRADE);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = ServiceLocator.getInstance().getNavigator().createIntent(getContext(), SignUpDestination.PREMIUM_SIGN_UP);
                    getContext().startActivity(intent);
                }
            }
        } else {
            LiveContent content = (LiveContent) ((ContentWrapper) item.getPayload()).getContent();
            // This local LiveItemModel hides the item field for the rest of this branch.
            LiveItemModel item = content.getLiveItem();

            // Cancels any load still running from an earlier tap, so two quick taps start playback
            // only once, for the latest request.
            clickDisposable.dispose();
            // Loading subscribes on the IO scheduler and observes on the main thread, so play()
            // and the error Toast run on the UI thread. A failure shows a short message and is
            // recorded to Crashlytics.
            clickDisposable = ServiceLocator.getInstance()
                    .getLiveRepository()
                    .loadStream(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(liveStreamInfo -> {
                                item.play(getContext(), (LiveStreamInfo) liveStreamInfo, false, LiveCountdownActivity.createIntent(getContext(), item));
                            },
                            error -> {
                                Toast.makeText(getContext(), getContext().getString(LiveStringResources.live_error), Toast.LENGTH_SHORT).show();
                                crashlytics.recordException(error);
                            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending load so that a stream cannot start playing for a tile that has left the
        // window.
        clickDisposable.dispose();
    }

    public void setPlayerEnabled(boolean playerEnabled) {
        this.playerEnabled = playerEnabled;
    }

    @Override
    public void setShowCastingOverlay(boolean cast) {
        if (castingOverlay != null) {

            container.setEnabled(!cast);

            if (cast) {
                castingOverlay.setText(CastTextProvider.getCastingText(getContext()));
                castingOverlay.setVisibility(View.VISIBLE);
                hidePlayButton();
            } else {
                castingOverlay.setVisibility(View.INVISIBLE);
                if (item.getTitle().equalsIgnoreCase("CBC News Network") && !ServiceLocator.getInstance().getUserSession().isPremium()) {
                    hidePlayButton();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public LiveFeaturedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflate(getContext(), LiveLayoutResources.live_featured_item, this);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.imageView = findViewById(IdResources.featured_list_item_image);
        this.titleView = findViewById(IdResources.featured_item_title);
        this.subtitleView = findViewById(IdResources.featured_item_subtitle);
        this.svodFlagView = findViewById(IdResources.svod_flag);
        this.playButton = findViewById(LiveIdResources.episode_detail_play);
        this.premiumBadge = findViewById(LiveIdResources.premium_badge);


        ((TextView) findViewById(LiveIdResources.premium_badge_text_view)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(LiveDimenResources.live_text_size));

        LinearLayout linearLayout = findViewById(LiveIdResources.title_container);
        // The title row is hidden, so this tile shows no title text.
        linearLayout.setVisibility(View.GONE);
    }

    public LiveFeaturedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If the container is missing, no click listener or badge is attached and castingOverlay
        // stays null. That also keeps castController null and turns setShowCastingOverlay into a
        // no-op.
        this.container = findViewById(LiveIdResources.featured_list_item_container);
        if (container != null) {
            container.setOnClickListener(this);
            inflate(context, LiveLayoutResources.live_badge, container);
            castingOverlay = findViewById(LiveIdResources.casting_overlay);
            container.setClickable(true);
        }

        boolean castEnabled = ServiceLocator.getInstance().getCastConfig().isCastEnabled(context);
        // PageControllerActivity answers this service name with its cast component; it returns
        // null there when casting is disabled.
        CastComponent castComponent = (CastComponent) context.getSystemService("ActivityComponent");


        if (castEnabled && castComponent.getCastController() != null && castingOverlay != null) {
            try {
                castController = castComponent.getCastController();
            } catch (NullPointerException e) {
                this.castController = null;
            }
        }
        // Sets the image aspect ratio from a string resource.
        imageView.setAspectRatio(context.getString(LiveStringResources.aspect_ratio_poster));
    }

    public void hideSubtitle() {
        subtitleView.setVisibility(View.GONE);
    }

    @Override
    public void bind(FeedItem item) {
        // The item is cast to LiveFeedItem, and the spoken description becomes "<play text>
        // <title>". With a cast controller present, the first bind creates the helper and hands it
        // and this view to the controller; every later bind only updates the helper with the new
        // item.
        super.bind(item);
        this.item = (LiveFeedItem) item;

        if (item != null) {
            String accessibilityContentDescription = getResources().getString(StringResources.content_description_play) + " "
                    + item.getTitle();
            container.setContentDescription(accessibilityContentDescription);
        }

        if (castController != null) {
            if (castingHelper == null) {
                castingHelper = new CastingHelper(this, this.item);
                castController.a(this, castingHelper);
            } else {
                castingHelper.update(this.item);
            }
        }
    }

    public void hidePlayButton() {
        playButton.setVisibility(View.GONE);
    }
}
