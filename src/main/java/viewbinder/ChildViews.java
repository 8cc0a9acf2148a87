package viewbinder;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name some binding classes use for the library's ViewBindings: find(root, id) finds a child by id. */
public final class ChildViews {
  private ChildViews() {
  }

  public static <T extends View> T find(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
