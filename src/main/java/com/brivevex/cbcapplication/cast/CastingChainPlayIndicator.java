/*
 * Shows an overlay during casting that offers to move on to the next queued item or to stop, with
 * a subtitle describing that item. Construction inflates the layout, injects three dependencies
 * and binds the stop button. Callers then fill the view through setSubtitleText and
 * setNextItemIsGated, and reveal it with animateIn, which fades it in and may announce the next
 * item to accessibility services. Button clicks are reported to the shared CastQueueManager, and a
 * gated item instead opens that item's screen through the Router.
 */
package com.brivevex.cbcapplication.cast;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import page.PageItem;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.lannovo.ui.cast.CastQueueManager;

import javax.inject.Inject;

import navigation.Router;

import content.PlayableItem;

import zd.AccountApi;

public class CastingChainPlayIndicator extends ConstraintLayout {

    private TextView chainPlayIndicatorSubtitle;
    private TextView chainPlayNextButton;
    private TextView chainPlayStopButton;
    /**
     * Fade length in milliseconds, read from the platform's short animation time.
     */
    private int shortAnimationDuration;
    private AccessibilityManager accessibilityManager;

    @Inject
    CastQueueManager castQueueManager;
    @Inject
    AccountApi accountApi;
    @Inject
    Router router;

    public CastingChainPlayIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CastingChainPlayIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CastingChainPlayIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before the findViewById calls below, which would otherwise find
        // nothing.
        inflate(context, R.layout.casting_chainplay_indicator, this);
        // Fills the @Inject fields; the stop listener and both next-button listeners read
        // castQueueManager, so this has to run before any click.
        ComponentContainer.getInstance().inject(this);

        chainPlayIndicatorSubtitle = findViewById(R.id.textView_indicator_subtitle);
        chainPlayNextButton = findViewById(R.id.textView_go_to_next);
        chainPlayStopButton = findViewById(R.id.textView_stop);
        shortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Stop is bound once here, while the next button's listener is replaced on every
        // setNextItemIsGated call.
        chainPlayStopButton.setOnClickListener(view -> castQueueManager.onDismissButtonClicked());
    }

    public boolean animateIn(Context context, PlayableItem nextItem, boolean announced) {
        // Only a GONE indicator is faded in and announced; if it is VISIBLE or INVISIBLE, nothing
        // happens and the flag comes back unchanged.
        if (getVisibility() == GONE) {
            // Starting at alpha 0 before turning visible keeps the view from showing at full
            // opacity for a frame before the fade.
            setAlpha(0f);
            setVisibility(VISIBLE);
            // Clearing the listener drops any listener left on this view's animator by an earlier
            // animation.
            animate()
                    .alpha(1f)
                    .setDuration(shortAnimationDuration)
                    .setListener(null);

            // True is returned only when this call sent the announcement, so passing the result
            // into the next call prevents a repeat.
            if (!announced && accessibilityManager.isEnabled()) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                event.getText().add(context.getString(R.string.next_episode));
                // The spoken text is, in order, the next-episode label and then the item's content
                // description.
                event.getText().add(nextItem.getContentDescription(context));
                accessibilityManager.sendAccessibilityEvent(event);
                return true;
            }
        }
        return announced;
    }

    public void setNextItemIsGated(PlayableItem nextContentItem, PageItem nextItem) {
        // An ungated item plays straight from the queue; a gated one needs its lock type for the
        // label and opens its own page instead.
        if (!nextContentItem.isGated()) {
            chainPlayNextButton.setOnClickListener(view -> castQueueManager.onUpcomingPlayClicked(false));
            chainPlayNextButton.setText(R.string.next_episode);
        } else {
            String lockType = accountApi.getAssetLockType(nextContentItem.getAssetId());
            // Only the two listed lock types change the label; any other value leaves the text set
            // by an earlier call.
            switch (lockType) {
                case "CBC_PREMIUM":
                    chainPlayNextButton.setText(R.string.badge_premium_text);
                    break;
                case "CBC_MEMBER":
                    chainPlayNextButton.setText(R.string.badge_member_text);
            }
            // Opens the item's screen first, then tells the queue manager, with true, that the
            // gated path was taken.
            chainPlayNextButton.setOnClickListener(view -> {
                        Intent intent = router.getIntent(view.getContext(), nextItem);
                        view.getContext().startActivity(intent);
                        castQueueManager.onUpcomingPlayClicked(true);
                    }
            );
        }
    }

    public void setSubtitleText(Context context, PlayableItem contentItem) {
        // Screen readers read the item's content description rather than the visible subtitle.
        chainPlayIndicatorSubtitle.setText(contentItem.getSubtitle(context));
        chainPlayIndicatorSubtitle.setContentDescription(contentItem.getContentDescription(context));
    }
}
