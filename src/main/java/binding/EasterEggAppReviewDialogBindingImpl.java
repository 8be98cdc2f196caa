/*
 * Fills a debug dialog from its view model without going through the rebind cycle. setVariable
 * stores the model, subscribes one shared callback to six of its observable fields, wires eight
 * buttons to model actions and renders once. Whenever any of those fields changes, the callback
 * re-renders all six values through one formatted string resource, reading whichever model was
 * stored last.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import ca.cbc.android.cbctv.R;
import app.databinding3.RootOnlyBinding;
import ott.android.feature.easteregg.appreview.EasterEggAppReviewViewModel;
import tv.tou.android.video.BR;

/**
 * Binding of easter_egg_app_review_dialog: shows the view model's stored values, kept current as they change, and hands
 * each button's click to its action.
 */
public class EasterEggAppReviewDialogBindingImpl extends RootOnlyBinding {
  private final View root;
  private final TextView values;
  private EasterEggAppReviewViewModel viewModel;
  /**
   * One callback instance serves every field, so a change in any of them redraws the whole text.
   */
  private final Observable.OnPropertyChangedCallback showValues = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      showValues();
    }
  };

  public EasterEggAppReviewDialogBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
    this.root = root;
    values = root.findViewById(R.id.appReviewValues);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Other variable ids are refused with false, telling the caller the variable does not belong
    // to this layout.
    if (variableId != BR.viewModel) {
      return false;
    }
    // The value must be a non-null view model, because its six fields are read right away.
    EasterEggAppReviewViewModel model = (EasterEggAppReviewViewModel) value;
    // Stored before subscribing, so any callback that fires afterwards reads this model.
    viewModel = model;
    for (Observable field : new Observable[] {model.getAppReviewPromptViewedCount(), model.getMediaViewedCount(),
        model.getMediaViewedCountDuringSession(), model.getPlayerFatalErrorCountDuringSession(),
        model.getLastShowDialogTryDate(), model.getSessionStartDate()}) {
      field.addOnPropertyChangedCallback(showValues);
    }
    onClick(R.id.appReviewTryShow, v -> model.tryShowReview());
    onClick(R.id.appReviewMediaViewed, v -> model.requestMediaViewedCount());
    onClick(R.id.appReviewMediaViewedInSession, v -> model.requestMediaViewedCountDuringSession());
    onClick(R.id.appReviewPlayerErrors, v -> model.requestPlayerFatalErrorCountDuringSession());
    onClick(R.id.appReviewLastTry, v -> model.requestLastShowDialogTryDate());
    onClick(R.id.appReviewInstallDate, v -> model.requestAppInstallDate());
    onClick(R.id.appReviewResetSession, v -> model.resetSession());
    onClick(R.id.appReviewClose, v -> model.triggerDialog());
    // Renders the current values now; the callbacks only fire on later changes.
    showValues();
    return true;
  }

  private void onClick(int id, View.OnClickListener listener) {
    // Each id must exist in this layout: findViewById returns null for an absent id, and this call
    // would then throw.
    root.findViewById(id).setOnClickListener(listener);
  }

  private void showValues() {
    EasterEggAppReviewViewModel model = viewModel;
    // The six values fill the resource's format arguments in this order, so the order must match
    // the string's placeholders.
    values.setText(values.getContext().getString(R.string.easter_egg_app_review_values,
        model.getAppReviewPromptViewedCount().get(), model.getMediaViewedCount().get(),
        model.getMediaViewedCountDuringSession().get(), model.getPlayerFatalErrorCountDuringSession().get(),
        model.getLastShowDialogTryDate().get(), model.getSessionStartDate().get()));
  }
}
