package app.generated.callback;

import app.events3.ActionHandler;
import categoryui.FilterItem;

/**
 * The {@link ActionHandler} a data-binding layout gives its filter list, with its own source id: a
 * chosen filter is handed to the binding with that id.
 */
public final class ItemClickListener implements ActionHandler {
  private final ItemClickListenerOwner listener;
  private final int sourceId;

  public ItemClickListener(ItemClickListenerOwner listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void handle(FilterItem action) {
    listener.onItemClick(sourceId, action);
  }

  /** The binding that handles the filter choices of its views, told apart by source id. */
  public interface ItemClickListenerOwner {
    void onItemClick(int sourceId, FilterItem item);
  }
}
