/*
 * Declares the back button, tab layout and ViewPager2 of one layout as public final fields that a
 * subclass supplies. It also holds a protected view model field for the subclass setter to fill.
 * The inflate methods build an instance for EasterEggLayouts.easterEggSystemDesign through
 * ViewDataBinding.inflateInternal, with the shorter form using the default component from
 * DataBindingUtil.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.EasterEggSystemDesignViewModel;

public abstract class EasterEggSystemDesignBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Null until setViewModel runs; the subclass reads it when the back button is clicked.
     */
    protected EasterEggSystemDesignViewModel mViewModel;

    protected EasterEggSystemDesignBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageButton backButton, TabLayout tabs, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tabs = tabs;
        this.pager = pager;
    }

    public abstract void setViewModel(
            @Nullable EasterEggSystemDesignViewModel viewModel);

    @NonNull
    public static EasterEggSystemDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasterEggSystemDesignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, EasterEggLayouts.easterEggSystemDesign, root, attachToRoot,
                        component);
    }
}
