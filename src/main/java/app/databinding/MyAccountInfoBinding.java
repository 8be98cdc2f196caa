/*
 * Abstract data-binding holder for an account info layout with an avatar image and name and email
 * texts, all tied to one bindable account view model that a concrete subclass receives through
 * setMyAccountViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

public abstract class MyAccountInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    /**
     * Null until the subclass setter assigns it.
     */
    @Bindable
    protected OttMyAccountViewModel myAccountViewModel;

    protected MyAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, TextView nameText, TextView emailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
    }

    public abstract void setMyAccountViewModel(@Nullable OttMyAccountViewModel myAccountViewModel);
}
