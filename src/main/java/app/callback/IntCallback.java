package app.callback;

/** Handed an int, such as the number of the season a user picked. */
public interface IntCallback {
  void accept(int value);
}
