/*
 * Binds item_limit_footer, a LinearLayout with one text view. The inflate overloads create the
 * tree, and bind finds tv_limit_des and wraps it with the root, or throws with that id's name when
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemLimitFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitDesText;

  private ItemLimitFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView limitDesText) {
    this.rootView = rootView;
    this.limitDesText = limitDesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached footer with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only on request; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_limit_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitFooterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_limit_des;
      TextView limitDesText = ViewBindings.findChildViewById(rootView, id);
      if (limitDesText == null) {
        break missingId;
      }

      // With a single lookup, a missing view can only be reported as tv_limit_des; a root that is
      // not a LinearLayout fails this cast.
      return new ItemLimitFooterBinding((LinearLayout) rootView, limitDesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
