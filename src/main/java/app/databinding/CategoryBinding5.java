/*
 * Binds a category header row from a CategoryHeader, setting the title, the header image and its
 * height, and a sponsor area that shows a label and the first sponsor's icon. setSection and
 * setViewModel each store their value and set bit 0x1 or 0x2 in mDirtyFlags. executeBindings
 * reruns the view updates only when the section bit or the full-rebind bit 0x4 is set. Sponsor
 * icons receive mCallback1, which calls back into onClick with a link URL, and the current view
 * model opens that URL as a deep link.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.BindingVariables;
import app.feed.ImageSize;
import app.feed.Sponsor;
import app.feed.Sponsors;
import categoryui.CategoryHeader;
import app.image.ImageLoadKt;
import app.ui.accessibility.ItemListBindingKt;
import app.ui.accessibility.ItemTextBindingKt;
import listeners.BindingClickListener;
import listeners.BindingTag;
import app.ui.SizeComparisonKt;
import app.ui.placeholders.ViewBindingsKt;
import visibility.VisibilityUtils;

import ott.android.component.shared.viewmodels.OttBaseViewModel;

import java.util.List;

public class CategoryBinding5 extends CategoryBaseBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Guidelines have no binding expressions, so mapBindings locates them by id at slots 5 to
        // 7 of the 8-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.databinding3.ViewIds.guidelineStart, 5);
        sViewsWithIds.put(app.databinding3.ViewIds.guidelineCenter, 6);
        sViewsWithIds.put(app.databinding3.ViewIds.guidelineEnd, 7);
    }
    // listeners
    @Nullable
    private final BindingTag mCallback1;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it. Bits: 0x1
     * section, 0x2 viewModel, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public CategoryBinding5(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CategoryBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.categoryImage.setTag(null);
        this.title.setTag(null);
        this.rootLayout.setTag(null);
        this.sponsorsLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // The relay is created before invalidateAll, so the first bind already passes a non-null
        // callback to the sponsor icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout's item variable is stored through setSection.
        if (BindingVariables.item == variableId) {
            setSection((CategoryHeader) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((tv.tou.android.category.viewmodels.OttCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable CategoryHeader Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.tou.android.category.viewmodels.OttCategoryViewModel ViewModel) {
        // Bit 0x2 is set, but no mask in executeBindings tests it. The view model is only read
        // when a sponsor is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryHeader section = mSection;
        java.lang.String sectionTitle = null;
        Sponsors sponsors = null;
        ImageSize sectionImageSize = null;
        java.lang.String sectionImageUrl = null;
        java.lang.String sponsorsLabel = null;
        List<Sponsor> sponsorsSponsors = null;
        Sponsor firstSponsor = null;
        int sectionSecondaryColorRes = 0;
        int sectionImageUrlStringVisibility = 0;
        int sectionImageUrlTextVisibility = 0;
        int sponsorsTextVisibility = 0;
        int sponsorsSponsorsVisibility = 0;

        // Mask 0x5 means section or full rebind. With a null section or null sponsors, every
        // string, size and list stays null, and the visibility helpers decide from null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (section != null) {
                    sectionTitle = section.getTitle();
                    sponsors = section.getSponsors();
                    sectionImageSize = section.getImageSize();
                    sectionImageUrl = section.getImageUrl();
                }
                if (sponsors != null) {
                    sponsorsLabel = sponsors.getLabel();
                    sponsorsSponsors = sponsors.getSponsors();
                }
                sectionSecondaryColorRes = SizeComparisonKt.secondaryColorRes(sectionImageSize);
                sectionImageUrlStringVisibility = VisibilityUtils.stringVisibility(sectionImageUrl);
                sectionImageUrlTextVisibility = VisibilityUtils.textVisibility(sectionImageUrl);
                sponsorsTextVisibility = VisibilityUtils.textVisibility(sponsorsLabel);
                // The sponsor area's visibility comes from the whole list. getFromList returns
                // null for an index past the end, so an empty sponsor list yields a null first
                // sponsor, just as a null list does.
                sponsorsSponsorsVisibility = VisibilityUtils.listVisibility(sponsorsSponsors);
                // only the first sponsor of the list is shown
                firstSponsor = sponsorsSponsors != null ? getFromList(sponsorsSponsors, 0) : null;
        }

        // The same mask applies to the writes, since every view depends only on the section. A
        // view-model change alone leaves the views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // The resource derived from the image size sets the image view's height before the
            // image is loaded.
            ViewBindingsKt.setHeightFromDimen(this.categoryImage, sectionSecondaryColorRes);
            // The image and the title both get their visibility from the image URL, the image
            // through textVisibility and the title through stringVisibility.
            this.categoryImage.setVisibility(sectionImageUrlTextVisibility);
            // The image's accessibility text is the section title, the same text set on the title
            // view.
            ItemTextBindingKt.setAccessibilityText(this.categoryImage, sectionTitle);
            ImageLoadKt.loadImageFromUrl(this.categoryImage, sectionImageUrl, 0, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, sectionTitle);
            this.title.setVisibility(sectionImageUrlStringVisibility);
            ItemTextBindingKt.setAccessibilityText(this.title, sectionTitle);
            this.sponsorsLayout.setVisibility(sponsorsSponsorsVisibility);
            // Only firstSponsor reaches addCategoryIcons, together with the click relay that
            // routes taps into onClick.
            ItemListBindingKt.addCategoryIcons(this.sponsorsLayout, firstSponsor, mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, sponsorsLabel);
            this.subtitle.setVisibility(sponsorsTextVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, java.lang.String linkUrl) {
        // The view model is read at click time, so one set after the last bind is still used, and
        // with none the click does nothing. sourceId is not checked because only one relay exists.
        OttBaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.navigateToDeepLink(linkUrl);
        }
    }
}
