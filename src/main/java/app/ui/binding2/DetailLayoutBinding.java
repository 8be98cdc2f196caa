/*
 * Holds the typed view references for a detail layout as public final fields that the constructor
 * sets once. There are sixteen ViewStubProxy wrappers for stubs that may never inflate. There are
 * also a CardView, two ConstraintLayouts, a FrameLayout, an ImageView and a plain View. A subclass
 * finds the views and passes them in, and the base ViewDataBinding receives the component, the
 * root and the observed-field count first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

 abstract public class DetailLayoutBinding extends ViewDataBinding {
  /**
   * Arguments are stored unchanged in the order given. Adjacent ViewStubProxy parameters share a
   * type, so a swapped pair still compiles but binds the wrong stub.
   */
  protected DetailLayoutBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy headerStub,
      CardView cardView, ViewStubProxy footerStub, ConstraintLayout bodyLayout, FrameLayout frameLayout,
      ViewStubProxy imageStub, ViewStubProxy actionStub, ViewStubProxy menuStub, ImageView thumbnailImage,
      ViewStubProxy titleStub, ViewStubProxy subtitleStub, ViewStubProxy priceStub, ViewStubProxy ratingStub,
      ViewStubProxy badgeStub, ViewStubProxy dateStub, ViewStubProxy tagStub, ViewStubProxy iconStub,
      ViewStubProxy buttonStub, ViewStubProxy dividerStub, ViewStubProxy captionStub,
      ConstraintLayout footerLayout, View shadowView) {
    super(bindingComponent, root, localFieldCount);
    this.headerStub = headerStub;
    this.cardView = cardView;
    this.footerStub = footerStub;
    this.bodyLayout = bodyLayout;
    this.frameLayout = frameLayout;
    this.imageStub = imageStub;
    this.actionStub = actionStub;
    this.menuStub = menuStub;
    this.thumbnailImage = thumbnailImage;
    this.titleStub = titleStub;
    this.subtitleStub = subtitleStub;
    this.priceStub = priceStub;
    this.ratingStub = ratingStub;
    this.badgeStub = badgeStub;
    this.dateStub = dateStub;
    this.tagStub = tagStub;
    this.iconStub = iconStub;
    this.buttonStub = buttonStub;
    this.dividerStub = dividerStub;
    this.captionStub = captionStub;
    this.footerLayout = footerLayout;
    this.shadowView = shadowView;
  }

  public final ViewStubProxy headerStub;

  /**
   * DetailLayoutBindingImpl passes slot 0, the layout root, into this field.
   */
  public final CardView cardView;

  public final ViewStubProxy footerStub;

  public final ConstraintLayout bodyLayout;

  public final FrameLayout frameLayout;

  public final ViewStubProxy imageStub;

  /**
   * DetailLayoutBindingImpl fills this from the view with id extra_action_stub, and fills menuStub
   * from the view with id action_stub.
   */
  public final ViewStubProxy actionStub;

  public final ViewStubProxy menuStub;

  public final ImageView thumbnailImage;

  public final ViewStubProxy titleStub;

  public final ViewStubProxy subtitleStub;

  public final ViewStubProxy priceStub;

  public final ViewStubProxy ratingStub;

  public final ViewStubProxy badgeStub;

  public final ViewStubProxy dateStub;

  public final ViewStubProxy tagStub;

  public final ViewStubProxy iconStub;

  public final ViewStubProxy buttonStub;

  public final ViewStubProxy dividerStub;

  public final ViewStubProxy captionStub;

  /**
   * DetailLayoutBindingImpl fills this from the view whose id is overlay_layout.
   */
  public final ConstraintLayout footerLayout;

  public final View shadowView;
}
