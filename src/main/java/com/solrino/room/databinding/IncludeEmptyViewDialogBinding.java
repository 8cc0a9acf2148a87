/*
 * Binds the include_empty_view_dialog layout, a LinearLayout root with a message text view and an
 * icon image view, and exposes them as typed fields. inflate builds the tree and passes it to
 * bind, and bind can also wrap an existing tree. llEmptyViewContainer and getRoot both refer to
 * the root view. If either child id is missing, bind throws a NullPointerException naming that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeEmptyViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout llEmptyViewContainer;

  @NonNull
  public final ImageView vEmptyIcon;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private IncludeEmptyViewDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull LinearLayout llEmptyViewContainer, @NonNull ImageView vEmptyIcon) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.llEmptyViewContainer = llEmptyViewContainer;
    this.vEmptyIcon = vEmptyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_empty_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, not a looked-up child; any other root type
      // throws ClassCastException.
      LinearLayout llEmptyViewContainer = (LinearLayout) rootView;

      // The icon field is looked up under the id icon, so the layout must use that id for its
      // image view.
      id = R.id.icon;
      ImageView vEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyIcon == null) {
        break missingId;
      }

      return new IncludeEmptyViewDialogBinding((LinearLayout) rootView, emptyTv,
          llEmptyViewContainer, vEmptyIcon);
    }
    // Only a break reaches here, with id set to the lookup that returned null; getResourceName
    // gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
