/*
 * Abstract binding base for the settings screen. It keeps final references to a back button,
 * divider, title text, root layout and settings list, declares bindable click-listener and
 * view-model variables for subclasses, and offers static inflate helpers for the
 * FRAGMENT_OTT_SETTINGS layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.LayoutIds;
import tv.tou.android.settings.viewmodels.OttSettingsViewModel;

public abstract class OttSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView settingsList;

    /**
     * The bindable fields start null; only subclass implementations of the abstract setters assign
     * them.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected OttSettingsViewModel mViewModel;

    /**
     * Subclasses pass in views already resolved from the layout; the constructor only stores them.
     */
    protected OttSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, View divider, TextView titleText, ConstraintLayout rootLayout, RecyclerView settingsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.divider = divider;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.settingsList = settingsList;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable OttSettingsViewModel viewModel);

    @NonNull
    public static OttSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need no
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is passed to inflateInternal unchanged, and root may be null.
     */
    @NonNull
    @Deprecated
    public static OttSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while LayoutIds.FRAGMENT_OTT_SETTINGS is bound to a subclass of this type.
        // Pointing it at another layout throws ClassCastException.
        return (OttSettingsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_OTT_SETTINGS, root, attachToRoot, component);
    }
}
