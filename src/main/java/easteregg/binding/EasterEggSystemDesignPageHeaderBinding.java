/*
 * Declares a layout of fourteen PageHeaderView headers and fourteen text views as public final
 * fields supplied by a subclass constructor. It also holds two protected variables: a page header
 * view model and a sponsor tag. The subclass fills both through the abstract setters. During its
 * binding pass it takes one header state per header from the view model and hands the sponsor to
 * the sponsor click of some headers. The inflate methods create an instance for
 * EasterEggLayouts.easterEggSystemDesignPageHeader via ViewDataBinding.inflateInternal.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import listeners.BindingTag;
import ott.android.component.pageheader.PageHeaderView;
import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.pageheader.EasterEggSystemDesignPageHeaderComponentViewModel;

public abstract class EasterEggSystemDesignPageHeaderBinding extends ViewDataBinding {
    @NonNull
    public final PageHeaderView pageHeader1;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final PageHeaderView pageHeader2;

    @NonNull
    public final PageHeaderView pageHeader3;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final PageHeaderView pageHeader4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final PageHeaderView pageHeader5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final PageHeaderView pageHeader6;

    @NonNull
    public final PageHeaderView pageHeader7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    @NonNull
    public final PageHeaderView pageHeader8;

    @NonNull
    public final PageHeaderView pageHeader9;

    @NonNull
    public final TextView text10;

    @NonNull
    public final PageHeaderView pageHeader10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final PageHeaderView pageHeader11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    @NonNull
    public final PageHeaderView pageHeader12;

    @NonNull
    public final TextView text14;

    @NonNull
    public final PageHeaderView pageHeader13;

    @NonNull
    public final PageHeaderView pageHeader14;

    /**
     * Set by setPageHeaderViewModel, which the subclass also reaches through the viewModel
     * variable id; while null, every header is given a null state.
     */
    protected EasterEggSystemDesignPageHeaderComponentViewModel mViewModel;

    /**
     * Passed to setOnSponsorClick of nine headers by the subclass; a null value is passed on as
     * is.
     */
    protected BindingTag mSponsor;

    /**
     * Parameters interleave headers and texts rather than following their numbers, so a subclass
     * must match each argument to the field it fills. The shown subclass takes them from binding
     * slots whose numbers differ from the field numbers.
     */
    protected EasterEggSystemDesignPageHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PageHeaderView pageHeader1, TextView text1, TextView text2,
            PageHeaderView pageHeader2, PageHeaderView pageHeader3, TextView text3, TextView text4,
            PageHeaderView pageHeader4, TextView text5, PageHeaderView pageHeader5, TextView text6,
            TextView text7, PageHeaderView pageHeader6, PageHeaderView pageHeader7, TextView text8,
            TextView text9, PageHeaderView pageHeader8, PageHeaderView pageHeader9,
            TextView text10, PageHeaderView pageHeader10, TextView text11,
            PageHeaderView pageHeader11, TextView text12, TextView text13,
            PageHeaderView pageHeader12, TextView text14, PageHeaderView pageHeader13,
            PageHeaderView pageHeader14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageHeader1 = pageHeader1;
        this.text1 = text1;
        this.text2 = text2;
        this.pageHeader2 = pageHeader2;
        this.pageHeader3 = pageHeader3;
        this.text3 = text3;
        this.text4 = text4;
        this.pageHeader4 = pageHeader4;
        this.text5 = text5;
        this.pageHeader5 = pageHeader5;
        this.text6 = text6;
        this.text7 = text7;
        this.pageHeader6 = pageHeader6;
        this.pageHeader7 = pageHeader7;
        this.text8 = text8;
        this.text9 = text9;
        this.pageHeader8 = pageHeader8;
        this.pageHeader9 = pageHeader9;
        this.text10 = text10;
        this.pageHeader10 = pageHeader10;
        this.text11 = text11;
        this.pageHeader11 = pageHeader11;
        this.text12 = text12;
        this.text13 = text13;
        this.pageHeader12 = pageHeader12;
        this.text14 = text14;
        this.pageHeader13 = pageHeader13;
        this.pageHeader14 = pageHeader14;
    }

    /**
     * The subclass stores the sponsor and schedules a pass that refreshes only the headers'
     * sponsor clicks.
     */
    public abstract void setSponsor(@Nullable BindingTag sponsor);

    /**
     * The subclass stores the model and schedules a pass that refreshes all fourteen header
     * states.
     */
    public abstract void setPageHeaderViewModel(
            @Nullable EasterEggSystemDesignPageHeaderComponentViewModel pageHeaderViewModel);

    @NonNull
    public static EasterEggSystemDesignPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasterEggSystemDesignPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, EasterEggLayouts.easterEggSystemDesignPageHeader, root,
                        attachToRoot, component);
    }
}
