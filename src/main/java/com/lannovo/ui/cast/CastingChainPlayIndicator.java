/*
 * Shows a panel while casting that fades in, names the upcoming episode, and offers next and stop
 * buttons. Construction inflates the layout and caches its child views, so the bind methods and
 * showAndAnnounce depend on init having run. Callers bind the subtitle and the next action, then
 * call showAndAnnounce. They pass back the flag it returned last time, so the spoken announcement
 * is made at most once while that flag is kept.
 */
package com.lannovo.ui.cast;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannovo.ui.StringResources;
import com.lannovo.ui.services.ServiceLocator;
import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;
import model.data.core.content.ContentItem;
import media.core.data.episode.EpisodeInfo;

public class CastingChainPlayIndicator extends ConstraintLayout {
    private TextView subtitleView;
    private TextView nextButton;
    private TextView stopButton;

    private AccessibilityManager accessibilityManager;

    /**
     * Platform short animation time in milliseconds, read once so each fade-in uses the same
     * duration.
     */
    private int animDuration;

    /**
     * Every constructor calls this after super, so the child views and the accessibility service
     * are ready before any bind call; attrs is accepted but not read.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, LayoutResources.casting_chainplay_indicator, this);
        subtitleView = findViewById(IdResources.textView_indicator_subtitle);
        nextButton = findViewById(IdResources.textView_go_to_next);
        stopButton = findViewById(IdResources.textView_stop);

        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // The stop button's handler is fixed here, while the next button's handler is chosen later
        // in bindNextAction.
        stopButton.setOnClickListener((button) -> ServiceLocator.getInstance().getChainPlayListener().onDismissButtonClicked());
    }

    public CastingChainPlayIndicator(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CastingChainPlayIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CastingChainPlayIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void bindSubtitle(Context context, EpisodeInfo episode) {
        subtitleView.setText(episode.getSubtitle(context));
        subtitleView.setContentDescription(episode.getAccessibleSubtitle(context));
    }

    /**
     * Unrestricted episodes report false to the listener without starting an activity. Restricted
     * ones open the content item through the intent factory and then report true.
     */
    public void bindNextAction(EpisodeInfo upcomingEpisode, ContentItem upcomingCloudContentItem) {
        if (!upcomingEpisode.isRestricted()) {
            nextButton.setOnClickListener((v) -> ServiceLocator.getInstance().getChainPlayListener().onUpcomingPlayClicked(false));
            nextButton.setText(StringResources.next_episode);
        } else {
            String badgeName = ServiceLocator.getInstance().getUserSession().getAssetLockType(upcomingEpisode.getBadgeKey());
            // Only the two lock types listed change the label; any other value leaves the button's
            // current text in place.
            switch (badgeName) {
                case "CBC_MEMBER":
                    nextButton.setText(StringResources.badge_member_text);
                    break;
                case "CBC_PREMIUM":
                    nextButton.setText(StringResources.badge_premium_text);
                    break;
            }

            nextButton.setOnClickListener((v) -> {
                Intent intent = ServiceLocator.getInstance().getIntentFactory().createIntent(v.getContext(), upcomingCloudContentItem);
                v.getContext().startActivity(intent);
                ServiceLocator.getInstance().getChainPlayListener().onUpcomingPlayClicked(true);
            });
        }
    }

    public boolean showAndAnnounce(Context context, EpisodeInfo episode, boolean announced) {
        // Runs only when the view is GONE; if it is already VISIBLE or INVISIBLE, nothing animates
        // and the incoming flag is returned unchanged.
        if (getVisibility() == GONE) {
            setAlpha(0);
            setVisibility(VISIBLE);
            // Fades from alpha 0 to 1; clearing the listener keeps any listener left on the view's
            // shared animator from firing for this fade.
            animate().alpha(1)
                    .setDuration(animDuration)
                    .setListener(null);

            // Speaks the next-episode label followed by the accessible subtitle, only while
            // accessibility is on; the returned true tells the caller to pass true next time so it
            // is not repeated.
            if (!announced && accessibilityManager.isEnabled()) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                event.getText().add(context.getString(StringResources.next_episode));
                event.getText().add(episode.getAccessibleSubtitle(context));
                accessibilityManager.sendAccessibilityEvent(event);
                announced = true;
            }
        }
        return announced;
    }


}
