package f0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name some binding classes use for the library's ViewBindings: a(root, id) finds a child by id. */
public final class c_2 {
  private c_2() {
  }

  public static <T extends View> T a(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
