package callback;

import android.view.View;

/**
 * The click listener a data-binding layout sets on its views: each view gets one with its own
 * source id, and a click is handed to the binding with that id, so that one method of the binding
 * serves every clickable view of the layout.
 */
public final class ActionClickHandler implements View.OnClickListener {
  private final ClickHandler listener;
  private final int sourceId;

  public ActionClickHandler(ClickHandler listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener.onClick(sourceId, view);
  }

  /** The binding that handles the clicks of its views, told apart by source id. */
  public interface ClickHandler {
    void onClick(int sourceId, View view);
  }
}
