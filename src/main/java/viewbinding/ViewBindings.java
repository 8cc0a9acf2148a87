package viewbinding;

import android.view.View;

/** The name some binding classes use for the library's ViewBindings. */
public final class ViewBindings {
  private ViewBindings() {
  }

  public static <T extends View> T findChildViewById(View rootView, int id) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }
}
