/*
 * Binds an input dialog layout whose FrameLayout root also serves as its container. It exposes
 * that root with a text field, a text view and a ConstraintLayout found beneath it. inflate builds
 * the layout unattached and optionally adds it to a parent before bind runs.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class WishSelectInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root view; bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etLiveComment;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final ConstraintLayout viewInput;

  /**
   * Parameter order differs from field order, with etLiveComment before container, so calls must
   * follow this signature.
   */
  private WishSelectInputBinding(@NonNull FrameLayout rootView, @NonNull EditText etLiveComment,
      @NonNull FrameLayout container, @NonNull TextView tvOk,
      @NonNull ConstraintLayout viewInput) {
    this.rootView = rootView;
    this.etLiveComment = etLiveComment;
    this.container = container;
    this.tvOk = tvOk;
    this.viewInput = viewInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishSelectInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishSelectInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.live_dialog_wish_select_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishSelectInputBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_live_comment;
      EditText etLiveComment = ViewBindings.findChildViewById(rootView, id);
      if (etLiveComment == null) {
        break missingId;
      }

      // The container comes from casting the root, because the child search never returns rootView
      // itself. A root that is not a FrameLayout throws ClassCastException here, after
      // et_live_comment was found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_input;
      // The variable's type makes view_input resolve as a ConstraintLayout, so a view of another
      // type under that id throws ClassCastException rather than the missing-view error.
      ConstraintLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      return new WishSelectInputBinding(container, etLiveComment, container, tvOk,
          viewInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
