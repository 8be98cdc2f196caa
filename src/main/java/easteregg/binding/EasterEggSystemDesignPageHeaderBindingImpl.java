/*
 * Concrete binding for EasterEggSystemDesignPageHeaderBinding, with a scroll view as root. Dirty
 * bits mark why a pass is needed: 0x1 when the sponsor changes, 0x2 when the view model changes,
 * and 0x4 on full invalidation. When 0x2 or 0x4 is set, executeBindings reads one
 * PageHeaderUiState per header from the view model and sets it on the matching header. When 0x1 or
 * 0x4 is set, it gives the sponsor to nine headers, so each setter refreshes only its own part.
 * Nothing is observed, so only the setters and invalidateAll start a pass.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pageheader.PageHeaderUiState;
import listeners.BindingTag;
import ott.android.component.pageheader.PageHeaderView;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.pageheader.EasterEggSystemDesignPageHeaderComponentViewModel;

public class EasterEggSystemDesignPageHeaderBindingImpl extends EasterEggSystemDesignPageHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The fourteen text views are found by id as slots 15 to 28; the root (slot 0) and the
        // fourteen headers (slots 1 to 14) are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pageHeaderText12, 15);
        sViewsWithIds.put(ViewIds.pageHeaderText13, 16);
        sViewsWithIds.put(ViewIds.pageHeaderText14, 17);
        sViewsWithIds.put(ViewIds.pageHeaderText6, 18);
        sViewsWithIds.put(ViewIds.pageHeaderText7, 19);
        sViewsWithIds.put(ViewIds.pageHeaderText8, 20);
        sViewsWithIds.put(ViewIds.pageHeaderText9, 21);
        sViewsWithIds.put(ViewIds.pageHeaderText1, 22);
        sViewsWithIds.put(ViewIds.pageHeaderText2, 23);
        sViewsWithIds.put(ViewIds.pageHeaderText3, 24);
        sViewsWithIds.put(ViewIds.pageHeaderText10, 25);
        sViewsWithIds.put(ViewIds.pageHeaderText11, 26);
        sViewsWithIds.put(ViewIds.pageHeaderText5, 27);
        sViewsWithIds.put(ViewIds.pageHeaderText4, 28);
    }

    private long mDirtyFlags = -1;

    @NonNull
    private final ScrollView mboundView0;

    public EasterEggSystemDesignPageHeaderBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root, fourteen headers and fourteen text views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private EasterEggSystemDesignPageHeaderBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and field numbers differ: pageHeader1 comes from slot 14 and pageHeader14 from slot
        // 1, and text1 from slot 22 while text12 comes from slot 15. A new view therefore needs a
        // slot here and the matching parameter position in the superclass constructor.
        super(bindingComponent, root, 0,
                (PageHeaderView) bindings[14],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (PageHeaderView) bindings[9],
                (PageHeaderView) bindings[8],
                (TextView) bindings[24],
                (TextView) bindings[28],
                (PageHeaderView) bindings[10],
                (TextView) bindings[27],
                (PageHeaderView) bindings[13],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (PageHeaderView) bindings[5],
                (PageHeaderView) bindings[4],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (PageHeaderView) bindings[7],
                (PageHeaderView) bindings[6],
                (TextView) bindings[25],
                (PageHeaderView) bindings[11],
                (TextView) bindings[26],
                (PageHeaderView) bindings[12],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (PageHeaderView) bindings[2],
                (TextView) bindings[17],
                (PageHeaderView) bindings[3],
                (PageHeaderView) bindings[1]);
        // Only the tag-found views have their binding tag cleared; the text views were found by id
        // and are not touched.
        this.pageHeader1.setTag(null);
        this.pageHeader2.setTag(null);
        this.pageHeader3.setTag(null);
        this.pageHeader4.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pageHeader5.setTag(null);
        this.pageHeader6.setTag(null);
        this.pageHeader7.setTag(null);
        this.pageHeader8.setTag(null);
        this.pageHeader9.setTag(null);
        this.pageHeader10.setTag(null);
        this.pageHeader11.setTag(null);
        this.pageHeader12.setTag(null);
        this.pageHeader13.setTag(null);
        this.pageHeader14.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 covers both parts of executeBindings, since 0x4 & 0x6 and 0x4 & 0x5 are both
            // non-zero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The sponsor id is checked first, then the view model id; any other id stores nothing and
        // returns false.
        if (BR.sponsor == variableId) {
            setSponsor((BindingTag) variable);
        } else if (BR.viewModel == variableId) {
            setPageHeaderViewModel((EasterEggSystemDesignPageHeaderComponentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSponsor(@Nullable BindingTag Sponsor) {
        this.mSponsor = Sponsor;
        synchronized (this) {
            // A sponsor change after construction leaves flags 0x1: 0x1 & 0x5 is non-zero but 0x1
            // & 0x6 is zero, so header states are not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sponsor);
        super.requestRebind();
    }

    @Override
    public void setPageHeaderViewModel(@Nullable EasterEggSystemDesignPageHeaderComponentViewModel PageHeaderViewModel) {
        this.mViewModel = PageHeaderViewModel;
        synchronized (this) {
            // A view model change leaves flags 0x2, which refreshes header states, but since 0x2 &
            // 0x5 = 0 the sponsor clicks are not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals and the pass uses only these copies.
        BindingTag sponsor = mSponsor;
        EasterEggSystemDesignPageHeaderComponentViewModel pageHeaderViewModel = mViewModel;
        // States stay null unless a view model is present, so with a null model every header's
        // setHeader receives null.
        PageHeaderUiState pageHeader1UiState = null;
        PageHeaderUiState pageHeader2UiState = null;
        PageHeaderUiState pageHeader3UiState = null;
        PageHeaderUiState pageHeader4UiState = null;
        PageHeaderUiState pageHeader5UiState = null;
        PageHeaderUiState pageHeader6UiState = null;
        PageHeaderUiState pageHeader7UiState = null;
        PageHeaderUiState pageHeader8UiState = null;
        PageHeaderUiState pageHeader9UiState = null;
        PageHeaderUiState pageHeader10UiState = null;
        PageHeaderUiState pageHeader11UiState = null;
        PageHeaderUiState pageHeader12UiState = null;
        PageHeaderUiState pageHeader13UiState = null;
        PageHeaderUiState pageHeader14UiState = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // Each getter feeds exactly one header, and the pairing does not follow header
                // numbers: for example getPaddedHeader feeds pageHeader1 and getPlainHeader feeds
                // pageHeader14.
                if (pageHeaderViewModel != null) {
                    pageHeader10UiState = pageHeaderViewModel.getBiggerLogoHeader();
                    pageHeader12UiState = pageHeaderViewModel.getBadImageHeader();
                    pageHeader6UiState = pageHeaderViewModel.getAlternativeTextHeader();
                    pageHeader3UiState = pageHeaderViewModel.getSponsorHeader();
                    pageHeader14UiState = pageHeaderViewModel.getPlainHeader();
                    pageHeader1UiState = pageHeaderViewModel.getPaddedHeader();
                    pageHeader11UiState = pageHeaderViewModel.getSmallerLogoHeaderWithAttribution();
                    pageHeader4UiState = pageHeaderViewModel.getBiggerLogoHeaderWithAttribution();
                    pageHeader8UiState = pageHeaderViewModel.getSponsorBadImageHeader();
                    pageHeader2UiState = pageHeaderViewModel.getAttributionHeader();
                    pageHeader13UiState = pageHeaderViewModel.getLogoHeaderWithAttribution();
                    pageHeader7UiState = pageHeaderViewModel.getLogoHeader();
                    pageHeader9UiState = pageHeaderViewModel.getSmallerLogoHeader();
                    pageHeader5UiState = pageHeaderViewModel.getEmptyAttributionHeader();
                }
        }
        // Same condition as the read above, so the states set here are exactly the ones just read.
        if ((dirtyFlags & 0x6L) != 0) {

            this.pageHeader1.setHeader(pageHeader1UiState);
            this.pageHeader2.setHeader(pageHeader2UiState);
            this.pageHeader3.setHeader(pageHeader3UiState);
            this.pageHeader4.setHeader(pageHeader4UiState);

            this.pageHeader5.setHeader(pageHeader5UiState);


            this.pageHeader6.setHeader(pageHeader6UiState);
            this.pageHeader7.setHeader(pageHeader7UiState);
            this.pageHeader8.setHeader(pageHeader8UiState);
            this.pageHeader9.setHeader(pageHeader9UiState);
            this.pageHeader10.setHeader(pageHeader10UiState);
            this.pageHeader11.setHeader(pageHeader11UiState);
            this.pageHeader12.setHeader(pageHeader12UiState);
            this.pageHeader13.setHeader(pageHeader13UiState);
            this.pageHeader14.setHeader(pageHeader14UiState);
        }
        // Only pageHeader1, 2, 4, 5, 6, 8, 10, 11 and 13 receive the sponsor; this binding never
        // gives one to the other five headers.
        if ((dirtyFlags & 0x5L) != 0) {

            this.pageHeader1.setOnSponsorClick(sponsor);
            this.pageHeader2.setOnSponsorClick(sponsor);
            this.pageHeader4.setOnSponsorClick(sponsor);
            this.pageHeader5.setOnSponsorClick(sponsor);
            this.pageHeader6.setOnSponsorClick(sponsor);
            this.pageHeader8.setOnSponsorClick(sponsor);
            this.pageHeader10.setOnSponsorClick(sponsor);
            this.pageHeader11.setOnSponsorClick(sponsor);
            this.pageHeader13.setOnSponsorClick(sponsor);
        }
    }
}
