/*
 * Binds a dialog layout rooted at a LinearLayout with one ImageView and three TextViews, found by
 * iv_present_cancel, tv_present_btn, tv_present_headline and tv_present_subline. bind() resolves
 * them in that order and constructs the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. inflate() creates the layout and
 * always ends by calling bind() on its root.
 */
package app.binding;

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

import com.solrino.collect.R;

/**
 * Binding class for the dialog_homepage_present_act view.
 */
public final class DialogHomepagePresentActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIcon;

  /**
   * Typed as a TextView, bound from tv_present_btn, so click handling is set on it like on any
   * view.
   */
  @NonNull
  public final TextView presentButton;

  @NonNull
  public final TextView presentHeadline;

  @NonNull
  public final TextView presentSubline;

  private DialogHomepagePresentActBinding(@NonNull LinearLayout root,
      @NonNull ImageView cancelIcon, @NonNull TextView presentButton,
      @NonNull TextView presentHeadline, @NonNull TextView presentSubline) {
    this.root = root;
    this.cancelIcon = cancelIcon;
    this.presentButton = presentButton;
    this.presentHeadline = presentHeadline;
    this.presentSubline = presentSubline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomepagePresentActBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and reaches the throw below, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.iv_present_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_present_btn;
      TextView presentButton = ViewBindings.findChildViewById(rootView, id);
      if (presentButton == null) {
        break missingId;
      }

      id = R.id.tv_present_headline;
      TextView presentHeadline = ViewBindings.findChildViewById(rootView, id);
      if (presentHeadline == null) {
        break missingId;
      }

      // Example: a layout lacking only tv_present_subline passes the first three checks and breaks
      // here, so the message names tv_present_subline.
      id = R.id.tv_present_subline;
      TextView presentSubline = ViewBindings.findChildViewById(rootView, id);
      if (presentSubline == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's top view is another type.
      // It runs only after all four children are found.
      return new DialogHomepagePresentActBinding((LinearLayout) rootView, cancelIcon,
          presentButton, presentHeadline, presentSubline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogHomepagePresentActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomepagePresentActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_homepage_present_act, parent, false);
    // The view is attached only after inflation. When attachToParent is true, parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
