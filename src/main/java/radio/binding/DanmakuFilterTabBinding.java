/*
 * Binds the radio_item_danmaku_filter_tab layout, a RelativeLayout whose one bound child is a
 * TextView with the platform id android.R.id.text1. Inflate creates the root and bind looks up
 * that child, throwing a NullPointerException that names the id when it is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuFilterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView text;

  private DanmakuFilterTabBinding(@NonNull RelativeLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmakuFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root that bind expects, rather than
    // parent.
    View root = inflater.inflate(R.layout.radio_item_danmaku_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFilterTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    missingId: {
      // The id comes from android.R rather than the app's R, so the layout must use the platform
      // text1 id for this lookup to succeed. On failure, getResourceName reports it under the
      // android package.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DanmakuFilterTabBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
