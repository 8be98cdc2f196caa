package tv.tou.android.iapbilling.views;

/**
 * HiltCompleteAccountNameDialogFragment casts its component to this type to inject a
 * SubscriptionCompleteAccountNameDialogFragment.
 */
public interface StreamModule {
    void injectCompleteAccountNameDialogFragment(SubscriptionCompleteAccountNameDialogFragment subscriptionCompleteAccountNameDialogFragment);
}
