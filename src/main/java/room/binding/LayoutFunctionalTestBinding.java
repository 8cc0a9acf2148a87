/*
 * Binds the layout_functional_test view tree to a holder with final fields for its root
 * ConstraintLayout, one ImageView, one Space and three TextViews. Either inflate overload builds
 * the tree and passes the root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. The binding is created only after all five lookups succeed; otherwise a
 * NullPointerException names the missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutFunctionalTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvTitle;

  private LayoutFunctionalTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Space space1, @NonNull TextView tvContent,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.space1 = space1;
    this.tvContent = tvContent;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match that
    // parent. addView then attaches it only when asked to, which fails for a null parent.
    View root = inflater.inflate(R.layout.layout_functional_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionalTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The background field is filled from the iv_background id, so here the field name and the
      // view id differ.
      id = R.id.iv_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when every child view is
      // present.
      return new LayoutFunctionalTestBinding((ConstraintLayout) rootView, background, space1,
          tvContent, tvDialogConfirm, tvTitle);
    }
    // Checks run iv_background, space_1, tv_content, tv_dialog_confirm, tv_title. With only
    // tv_title absent, the four earlier lookups pass and the message ends in the tv_title resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
