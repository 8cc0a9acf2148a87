/*
 * Binds the pop_window_for_mic_list layout: a LinearLayout root holding two TextViews and a plain
 * View, all found by id. inflate creates the tree without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind builds the binding only when all three views are
 * present.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PopWindowMicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allConnMicText;

  /**
   * Typed as plain View, so bind accepts whatever view carries fix_view without a narrower cast.
   */
  @NonNull
  public final View fixView;

  @NonNull
  public final TextView waitConnMicText;

  private PopWindowMicListBinding(@NonNull LinearLayout rootView, @NonNull TextView allConnMicText,
      @NonNull View fixView, @NonNull TextView waitConnMicText) {
    this.rootView = rootView;
    this.allConnMicText = allConnMicText;
    this.fixView = fixView;
    this.waitConnMicText = waitConnMicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowMicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowMicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_for_mic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowMicListBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // all_for_conn_mic is looked up before fix_view and wait_for_conn_mic, so it is the one
      // named in the error when more than one is missing.
      id = R.id.all_for_conn_mic;
      TextView allConnMicText = ViewBindings.findChildViewById(rootView, id);
      if (allConnMicText == null) {
        break missingId;
      }

      id = R.id.fix_view;
      View fixView = ViewBindings.findChildViewById(rootView, id);
      if (fixView == null) {
        break missingId;
      }

      id = R.id.wait_for_conn_mic;
      TextView waitConnMicText = ViewBindings.findChildViewById(rootView, id);
      if (waitConnMicText == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root passed to bind is some
      // other type, even when every child was found.
      return new PopWindowMicListBinding((LinearLayout) rootView, allConnMicText, fixView,
          waitConnMicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
