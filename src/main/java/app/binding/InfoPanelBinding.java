/*
 * Abstract base for info panels: it holds three text views, a layout, two guidelines and an image,
 * along with the BaseSkinViewModel that LiveInfoBinding and VodInfoBinding bind into them. Views
 * are only stored here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.ui.viewmodel.BaseSkinViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final LinearLayout panelLayout;
    public final Guideline startGuideline;
    /**
     * LiveInfoBinding passes null here, so code reading this field must allow for null.
     */
    public final Guideline endGuideline;
    public final ImageView imageView;

    /**
     * Set by a subclass's setViewModel, which also marks the bindings dirty.
     */
    protected BaseSkinViewModel viewModel;

    protected InfoPanelBinding(Object bindingComponent, View root, int localFieldCount,
                      TextView titleText,
                      TextView subtitleText,
                      TextView detailText,
                      LinearLayout panelLayout,
                      Guideline startGuideline,
                      Guideline endGuideline,
                      ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.panelLayout = panelLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
    }

    public abstract void setViewModel(BaseSkinViewModel viewModel);

}
