/*
 * Abstract binding for the sign-in selection layout, LayoutIds.select_sign_in. It exposes cancel,
 * skip and continue buttons, the social-login library's Facebook, Google and Apple buttons, spacer
 * and divider views, three texts and a nested SettingsItemBinding for an included footer. It also
 * holds a SelectSignInViewModel variable that subclasses bind through setViewModel. The inflate
 * helpers inflate that layout with the default or a given component and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvetro.gemsocialloginlibrary.ui.buttons.AppleLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.FacebookLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.GoogleLoginButton;

import app.databinding3.LayoutIds;
import app.ui.binding2.SettingsItemBinding;
import tv.tou.android.authentication.viewmodels.SelectSignInViewModel;

public abstract class SignInBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button skipButton;
    public final Button continueButton;
    public final FacebookLoginButton facebookLoginButton;
    public final GoogleLoginButton googleLoginButton;
    public final AppleLoginButton appleLoginButton;
    public final View spacerTop;
    public final View dividerMiddle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View separatorView;
    public final View spacerBottom;
    public final TextView footerText;
    /**
     * A binding for an included layout, not a view; its own views are reached through it.
     */
    public final SettingsItemBinding footerBinding;
    // variables
    protected SelectSignInViewModel viewModel;

    /**
     * Many parameters share a type (View, Button, TextView), so the compiler will not catch a
     * subclass that passes them in a different order. This parameter order, not the field order,
     * decides which view each field receives.
     */
    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View spacerTop
            , View spacerBottom
            , AppleLoginButton appleLoginButton
            , Button continueButton
            , TextView titleText
            , FacebookLoginButton facebookLoginButton
            , GoogleLoginButton googleLoginButton
            , View dividerMiddle
            , TextView subtitleText
            , View separatorView
            , Button cancelButton
            , Button skipButton
            , TextView footerText
            , SettingsItemBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.appleLoginButton = appleLoginButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.dividerMiddle = dividerMiddle;
        this.subtitleText = subtitleText;
        this.separatorView = separatorView;
        this.cancelButton = cancelButton;
        this.skipButton = skipButton;
        this.footerText = footerText;
        this.footerBinding = footerBinding;
    }

    public static SignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the binding built for this layout is not a
        // SignInBinding.
        return (SignInBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.select_sign_in, root, attachToRoot, component);
    }

    public abstract void setViewModel(SelectSignInViewModel viewModel);
}
