/*
 * Re-exports string resource ids of the application's generated R class as public constants under
 * the same names, for lookup with Context.getString and similar calls.
 */
package com.lannovo.ui;

import ca.cbc.android.cbctv.R;

/** Strings that the other version's screens name through this holder. */
public final class StringResources {
    public static final int content_description_back = R.string.content_description_back;
    public static final int toast_added_to_your_list = R.string.toast_added_to_your_list;
    public static final int toast_removed_from_your_list = R.string.toast_removed_from_your_list;
    public static final int forgot_password_dialog_cancel_button = R.string.forgot_password_dialog_cancel_button;
    public static final int ok_button = R.string.ok_button;
    public static final int next_episode = R.string.next_episode;
    public static final int badge_member_text = R.string.badge_member_text;
    public static final int badge_premium_text = R.string.badge_premium_text;
    /**
     * Only a private constructor exists, so other classes cannot create this holder.
     */
    private StringResources() {
    }
}
