package visibility;

import android.view.View;

import java.util.Collection;

/**
 * View visibility from the values the data-binding layouts bind: a flag, a text, a list or an
 * object that may be missing. Shown is {@link View#VISIBLE}; hidden is {@link View#GONE} unless the
 * name says invisible.
 */
public final class VisibilityUtils {
  private VisibilityUtils() {
  }

  private static int shownIf(boolean shown) {
    return shown ? View.VISIBLE : View.GONE;
  }

  private static boolean hasText(CharSequence text) {
    return text != null && text.length() > 0;
  }

  private static boolean hasItems(Collection<?> items) {
    return items != null && !items.isEmpty();
  }

  // Shown when the flag is true, else gone.
  public static int toVisibility(boolean visible) {
    return shownIf(visible);
  }

  public static int booleanVisibility(boolean visible) {
    return shownIf(visible);
  }

  public static int toViewVisibility(boolean visible) {
    return shownIf(visible);
  }

  public static int toVisibilityOrGone(boolean visible) {
    return shownIf(visible);
  }

  public static int visibility(boolean visible) {
    return shownIf(visible);
  }

  public static int visibilityFor(boolean visible) {
    return shownIf(visible);
  }

  public static int visibleIf(boolean visible) {
    return shownIf(visible);
  }

  public static int visibleOrGone(boolean visible) {
    return shownIf(visible);
  }

  public static int visibleWhen(boolean visible) {
    return shownIf(visible);
  }

  public static int visibleIfTrue(Boolean visible) {
    return shownIf(Boolean.TRUE.equals(visible));
  }

  // Gone when the flag is true, else shown.
  public static int goneIf(boolean gone) {
    return shownIf(!gone);
  }

  public static int goneOrVisible(boolean gone) {
    return shownIf(!gone);
  }

  public static int toGoneVisibility(boolean gone) {
    return shownIf(!gone);
  }

  public static int toInverseVisibility(boolean gone) {
    return shownIf(!gone);
  }

  // Invisible (keeps its space) instead of gone.
  public static int visibleOrInvisible(boolean visible) {
    return visible ? View.VISIBLE : View.INVISIBLE;
  }

  public static int toVisibleOrInvisible(boolean visible) {
    return visible ? View.VISIBLE : View.INVISIBLE;
  }

  public static int invisibleIf(boolean invisible) {
    return invisible ? View.INVISIBLE : View.VISIBLE;
  }

  public static int invisibleOrVisible(boolean invisible) {
    return invisible ? View.INVISIBLE : View.VISIBLE;
  }

  // Shown when the text is not empty.
  public static int stringVisibility(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int textVisibility(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int toVisibilityForText(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int urlVisibility(CharSequence url) {
    return shownIf(hasText(url));
  }

  public static int visibilityFor(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int visibilityOf(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int visibleIfNotEmpty(CharSequence text) {
    return shownIf(hasText(text));
  }

  public static int visibleIfNotBlank(CharSequence text) {
    return shownIf(text != null && text.toString().trim().length() > 0);
  }

  public static int visibleIfEmpty(CharSequence text) {
    return shownIf(!hasText(text));
  }

  public static int hiddenWhenPresent(CharSequence text) {
    return shownIf(!hasText(text));
  }

  // Shown when the list has items.
  public static int listVisibility(Collection<?> items) {
    return shownIf(hasItems(items));
  }

  public static int visibleIfNotEmpty(Collection<?> items) {
    return shownIf(hasItems(items));
  }

  // Shown when the value is there: a text or a list must not be empty, anything else not null.
  private static boolean present(Object value) {
    if (value instanceof CharSequence) {
      return hasText((CharSequence) value);
    }
    if (value instanceof Collection) {
      return hasItems((Collection<?>) value);
    }
    return value != null;
  }

  public static int getVisibility(Object value) {
    return shownIf(present(value));
  }

  public static int imageVisibility(Object image) {
    return shownIf(present(image));
  }

  public static int pageImageVisibility(Object image) {
    return shownIf(present(image));
  }

  public static int textVisibility(Object value) {
    return shownIf(present(value));
  }

  public static int visibleIfNotNull(Object value) {
    return shownIf(value != null);
  }

  public static int visibleIfPresent(Object value) {
    return shownIf(present(value));
  }

  public static int visibleWhenPresent(Object value) {
    return shownIf(present(value));
  }

  public static int goneIfNull(Object value) {
    return shownIf(value != null);
  }
}
