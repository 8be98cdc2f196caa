/*
 * Binds the three date spinners, their underlines and the error outline, icon and text of the
 * tv_date_picker layout, under a LinearLayout root. Unlike the sibling bindings, the constructor
 * looks up every child itself, so callers pass only the root. inflate creates the hierarchy and
 * hands it over, and getRoot returns that same root for a screen to add.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout tv_date_picker, the content of the TvDatePicker widget.
 */
public final class TvDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerDay;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final View dayUnderline;

  @NonNull
  public final View monthUnderline;

  @NonNull
  public final View yearUnderline;

  @NonNull
  public final View errorOutline;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  /**
   * Each lookup runs once, here, so these fields do not follow later changes to the hierarchy.
   */
  private TvDatePickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.spinnerDay = rootView.findViewById(R.id.spinner_day);
    this.spinnerMonth = rootView.findViewById(R.id.spinner_month);
    this.spinnerYear = rootView.findViewById(R.id.spinner_year);
    this.dayUnderline = rootView.findViewById(R.id.day_underline);
    this.monthUnderline = rootView.findViewById(R.id.month_underline);
    this.yearUnderline = rootView.findViewById(R.id.year_underline);
    this.errorOutline = rootView.findViewById(R.id.error_outline);
    this.errorIcon = rootView.findViewById(R.id.error_icon);
    this.errorText = rootView.findViewById(R.id.error_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root's layout_ attributes become
    // LayoutParams of the parent's type, while the add itself waits for the step below.
    View root = inflater.inflate(R.layout.tv_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TvDatePickerBinding((LinearLayout) root);
  }
}
