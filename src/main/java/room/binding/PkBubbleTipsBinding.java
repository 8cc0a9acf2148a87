/*
 * Wraps a layout made of a single TextView. The root and the textView field are one object, so no
 * child lookup or missing-ID handling is needed.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class PkBubbleTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private PkBubbleTipsBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PkBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkBubbleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is bound even when attaching to parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.live_layout_pk_bubble_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkBubbleTipsBinding bind(@NonNull View rootView) {
    // There is no child ID to report, so a null root is rejected by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout root is not a TextView. The same view is then
    // stored in both fields.
    TextView textView = (TextView) rootView;

    return new PkBubbleTipsBinding((TextView) rootView, textView);
  }
}
