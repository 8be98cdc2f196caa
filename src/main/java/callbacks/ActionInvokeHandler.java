package callbacks;

import functions.ZeroArgFunction;
import kotlin.Unit;

/**
 * The no-argument callback a data-binding layout hands a view that calls back without a value (the social
 * sign-in buttons): each view gets one with its own source id, and a call is handed to the binding with that id.
 */
public final class ActionInvokeHandler implements ZeroArgFunction<Unit> {
  private final InvokeHandler listener;
  private final int sourceId;

  public ActionInvokeHandler(InvokeHandler listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public Unit invoke() {
    listener.onInvoke(sourceId);
    return Unit.INSTANCE;
  }

  /** The binding that handles the calls of its views, told apart by source id. */
  public interface InvokeHandler {
    void onInvoke(int sourceId);
  }
}
