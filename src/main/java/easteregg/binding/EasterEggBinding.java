/*
 * Declares the views of one data-bound layout as public final fields. A concrete subclass hands
 * these views to the constructor after mapping the inflated view tree. The view model is kept in a
 * protected field that the subclass's setViewModel fills. The static inflate methods build an
 * instance by asking ViewDataBinding.inflateInternal for the layout EasterEggLayouts.easterEgg, so
 * callers get a ready binding without picking the subclass.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.EasterEggViewModel;

public abstract class EasterEggBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    /**
     * Binding of an included layout; the subclass shown as EasterEggBindingImpl2 forwards view
     * model, invalidation, pending checks and lifecycle owner to it.
     */
    @NonNull
    public final EasterEggBaseBinding includedList;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * Written only by the subclass setter and read at bind and click time, so it may be null until
     * setViewModel runs.
     */
    protected EasterEggViewModel mViewModel;

    protected EasterEggBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, View divider, TextView title, EasterEggBaseBinding includedList,
            Guideline startGuideline, Guideline endGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.title = title;
        this.includedList = includedList;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    public abstract void setViewModel(@Nullable EasterEggViewModel viewModel);

    @NonNull
    public static EasterEggBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one was set
        // there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasterEggBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, EasterEggLayouts.easterEgg, root, attachToRoot, component);
    }
}
