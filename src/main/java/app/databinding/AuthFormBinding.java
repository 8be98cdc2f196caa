/*
 * Abstract data-binding base for an auth form layout. It holds final references to an input-field
 * sub-binding, a sign-in button and a message text view, plus bindable title, subtitle and
 * auth-state variables that a concrete subclass assigns through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.SignInButton;
import app.feed2.AuthState;

public abstract class AuthFormBinding extends ViewDataBinding {

    @NonNull
    public final TextsBaseBinding inputField;

    @NonNull
    public final SignInButton submitButton;

    @NonNull
    public final TextView messageText;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected AuthState mViewModel;

    /**
     * The constructor only stores the three view references supplied by a subclass; the bindable
     * fields stay null until a setter runs.
     */
    protected AuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextsBaseBinding inputField, SignInButton submitButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.messageText = messageText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setAuthState(@Nullable AuthState authState);

}
