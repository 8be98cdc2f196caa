/*
 * Data-binding class for the category page, which has no variables. mapBindings walks the inflated
 * tree once and fills a slot array using VIEW_IDS, and the constructor groups those slots into
 * Header, Toolbar, Banner and ItemDetails so callers reach views by section. With no expressions,
 * the overrides report nothing pending, accept no variables and execute nothing. The binding
 * serves typed view access and registers itself on the root. inflate always goes through
 * DataBindingUtil's default component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import res.R;
import tv.tou.android.category.views.CategoryLayout;

/**
 * Binds the TV category page (fragment_category_tv): the header with its toolbar and banner, the
 * lineup container and the lineup item's details are found by id; no variable.
 * Slots: 0 root, 1 header, 2 lineup button, 3 backdrop, 4 card, 5 image, 6 title, 7 description,
 * 8 lineup container, 9 item details, 10 details title, 11 details description, 12 master question,
 * 13 collection question.
 */
public class FragmentCategoryTvBinding extends ViewDataBinding {
  /**
   * Maps each view id to its index in the bindings array. Index 0 is absent because mapBindings
   * stores the root there itself.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Filled once at class load, so every instance shares the same id-to-slot table.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.category_header, 1);
    VIEW_IDS.put(R.id.lineup_button, 2);
    VIEW_IDS.put(R.id.header_backdrop, 3);
    VIEW_IDS.put(R.id.header_card, 4);
    VIEW_IDS.put(R.id.header_image, 5);
    VIEW_IDS.put(R.id.header_title, 6);
    VIEW_IDS.put(R.id.header_description, 7);
    VIEW_IDS.put(R.id.lineup_container, 8);
    VIEW_IDS.put(R.id.lineup_item_details, 9);
    VIEW_IDS.put(R.id.item_details_title, 10);
    VIEW_IDS.put(R.id.item_details_description, 11);
    VIEW_IDS.put(R.id.item_details_master_question, 12);
    VIEW_IDS.put(R.id.item_details_collection_question, 13);
  }

  /** The header's toolbar. */
  public static final class Toolbar {
    @NonNull
    public final Button lineupButton;

    /**
     * The holder constructors are package-private and are built only from the mapped slots.
     */
    Toolbar(@NonNull Button lineupButton) {
      this.lineupButton = lineupButton;
    }
  }

  /** The header's banner: the card over its backdrop. */
  public static final class Banner {
    @NonNull
    public final FrameLayout backdrop;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    Banner(FrameLayout backdrop, CardView card, ImageView image, TextView title, TextView description) {
      this.backdrop = backdrop;
      this.card = card;
      this.image = image;
      this.title = title;
      this.description = description;
    }
  }

  /** The category header. */
  public static final class Header {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Banner banner;

    Header(LinearLayout root, Toolbar toolbar, Banner banner) {
      this.root = root;
      this.toolbar = toolbar;
      this.banner = banner;
    }
  }

  /** The details of the lineup's item, shown while the header is hidden, under the category's two labels. */
  public static final class ItemDetails {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView masterQuestion;
    @NonNull
    public final TextView collectionQuestion;

    ItemDetails(LinearLayout root, TextView title, TextView description, TextView masterQuestion, TextView collectionQuestion) {
      this.root = root;
      this.title = title;
      this.description = description;
      this.masterQuestion = masterQuestion;
      this.collectionQuestion = collectionQuestion;
    }
  }

  @NonNull
  private final CategoryLayout mboundView0;

  @NonNull
  public final Header header;

  @NonNull
  public final FragmentContainerView lineupContainer;

  @NonNull
  public final ItemDetails lineupItemDetails;

  public FragmentCategoryTvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array size: the root plus the 13 slots in VIEW_IDS. A slot number of 14 or more in
    // the table would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
  }

  private FragmentCategoryTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields, since the page observes no data.
    super(bindingComponent, root, 0);
    // Each cast assumes the view class in the layout. A different class fails here with
    // ClassCastException when the binding is built.
    this.mboundView0 = (CategoryLayout) bindings[0];
    // Slots 1 to 7 are nested into Header, Toolbar and Banner in a single step, so the header
    // groups are complete as soon as the binding exists.
    this.header = new Header(
        (LinearLayout) bindings[1],
        new Toolbar((Button) bindings[2]),
        new Banner((FrameLayout) bindings[3], (CardView) bindings[4], (ImageView) bindings[5],
            (TextView) bindings[6], (TextView) bindings[7]));
    this.lineupContainer = (FragmentContainerView) bindings[8];
    this.lineupItemDetails = new ItemDetails((LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
        (TextView) bindings[12], (TextView) bindings[13]);
    // Clears the layout tag that mapBindings used to find the root. setRootTag then stores this
    // binding on the root, where DataBindingUtil.getBinding can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind. Because executeBindings is empty, that rebind changes no views.
    invalidateAll();
  }

  @NonNull
  public static FragmentCategoryTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_category_tv, root, false);
    // A null root with attachToRoot true is skipped here rather than throwing.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentCategoryTvBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * No dirty flags exist to reset, so this only schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because there is no variable state that could be waiting to bind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, meaning no variable of this layout takes the value.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so no change can be reported.
    return false;
  }

  /**
   * Nothing to bind, so each rebind leaves every view as the page set it.
   */
  @Override
  protected void executeBindings() {
  }
}
