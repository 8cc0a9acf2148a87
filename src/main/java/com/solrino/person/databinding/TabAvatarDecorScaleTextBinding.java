/*
 * Holds a final reference to the single TextView of the tab_avatar_decor_scale_text layout, whose
 * root is a RelativeLayout. Inflate passes the root to bind. bind looks the view up by the
 * platform id android.R.id.text1 and throws a NullPointerException if it is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabAvatarDecorScaleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private TabAvatarDecorScaleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAvatarDecorScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAvatarDecorScaleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. The next branch adds it to
    // parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_avatar_decor_scale_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAvatarDecorScaleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The id comes from the platform's android.R, not this module's R, so the layout must give
      // the TextView @android:id/text1 for the lookup to find it.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root or throws ClassCastException.
      return new TabAvatarDecorScaleTextBinding((RelativeLayout) rootView, text);
    }
    // Because the id belongs to the platform, the thrown message reads Missing required view with
    // ID: android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
