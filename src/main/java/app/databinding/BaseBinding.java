/*
 * Gives typed access to the views of the event filter selection bottom sheet and holds its one
 * bound value, a toggle flag. setToggle is abstract, so a concrete subclass decides how the flag
 * reaches the views, and getToggle returns the stored field. The inflate overloads all go through
 * inflateInternal with LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_BOTTOM_SHEET. bind attaches to a
 * view already inflated from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding3.LayoutIds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the solsaro_event_filter_selection_bottom_sheet layout's binding: its views and the variables that the layout binds.
 */
public abstract class BaseBinding extends ViewDataBinding {
  /**
   * bottomDivider and topDivider are both plain View, so the constructor's order alone tells them
   * apart.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * premiumCard and imageDownIcon are both MaterialCardView even though one is named as an icon.
   */
  @NonNull
  public final MaterialCardView premiumCard;

  /**
   * Only the RecyclerView reference is held here. Its adapter and layout manager are set
   * elsewhere.
   */
  @NonNull
  public final RecyclerView descriptionsList;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final MaterialCardView imageDownIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Button actionButton;

  /**
   * The three MaterialTextView fields headerTitle, subtitle and premiumLabel share a type, so a
   * swap among them compiles.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView premiumLabel;

  /**
   * A boxed Boolean, so it can be null. Code that unboxes the result of getToggle must check for
   * null first.
   */
  @Bindable
  protected Boolean mToggle;

  /**
   * Fourteen view arguments in a fixed order, with several of the same type next to each other. A
   * subclass that passes two same-typed views in the wrong order still compiles but binds the
   * wrong view.
   */
  protected BaseBinding(Object bindingComponent, View root, int localFieldCount, View bottomDivider, View topDivider, MaterialCardView premiumCard, RecyclerView descriptionsList, ImageView premiumIcon, MaterialCardView imageDownIcon, ImageView arrowIcon, Button actionButton, LinearLayout contentLayout, MaterialTextView headerTitle, ConstraintLayout headerLayout, ImageView headerIcon, MaterialTextView subtitle, MaterialTextView premiumLabel) {
    super(bindingComponent, root, localFieldCount);
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.premiumCard = premiumCard;
    this.descriptionsList = descriptionsList;
    this.premiumIcon = premiumIcon;
    this.imageDownIcon = imageDownIcon;
    this.arrowIcon = arrowIcon;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerTitle = headerTitle;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.subtitle = subtitle;
    this.premiumLabel = premiumLabel;
  }

  /**
   * Takes a nullable Boolean, so a caller may clear the flag as well as set it true or false.
   */
  public abstract void setToggle(@Nullable Boolean toggle);

  @Nullable
  public Boolean getToggle() {
    // Returns the field as it is, so null before the first set.
    return mToggle;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete class, which is returned typed as this base.
    return ViewDataBinding.<BaseBinding>inflateInternal(inflater, LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_BOTTOM_SHEET, root, attachToRoot, component);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseBinding bind(@NonNull View view) {
    // The cast holds only for a view from the same layout.
    return (BaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_BOTTOM_SHEET);
  }
}
