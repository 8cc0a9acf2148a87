/*
 * Gives typed access to the role item: a shaped head image, a crown image, a nickname text and two
 * plain views for background and head border. inflate builds R.layout.radio_item_role_view_help
 * and passes its root to bind. bind finds five children by id, takes the root itself as container,
 * and then calls the private constructor, so a binding exists only when every lookup succeeded.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ItemRoleViewHelpBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivHeadRole;

  @NonNull
  public final ImageView ivRankingCrownRole;

  /**
   * The same object as root, taken directly from the root in bind rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvNicknameRole;

  @NonNull
  public final View viewBgRole;

  @NonNull
  public final View viewHeadBorderRole;

  private ItemRoleViewHelpBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivHeadRole, @NonNull ImageView ivRankingCrownRole,
      @NonNull ConstraintLayout container, @NonNull TextView tvNicknameRole,
      @NonNull View viewBgRole, @NonNull View viewHeadBorderRole) {
    this.root = root;
    this.ivHeadRole = ivHeadRole;
    this.ivRankingCrownRole = ivRankingCrownRole;
    this.container = container;
    this.tvNicknameRole = tvNicknameRole;
    this.viewBgRole = viewBgRole;
    this.viewHeadBorderRole = viewHeadBorderRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoleViewHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleViewHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.radio_item_role_view_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleViewHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // After any break, id holds the failed id; a full run returns inside and skips the throw.
    missingId: {
      id = R.id.iv_head_role;
      ShapeableImageView ivHeadRole = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRole == null) {
        break missingId;
      }

      id = R.id.iv_ranking_crown_role;
      ImageView ivRankingCrownRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingCrownRole == null) {
        break missingId;
      }

      // No lookup here, so id still holds iv_ranking_crown_role; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the last three children are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_nickname_role;
      TextView tvNicknameRole = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameRole == null) {
        break missingId;
      }

      id = R.id.view_bg_role;
      View viewBgRole = ViewBindings.findChildViewById(rootView, id);
      if (viewBgRole == null) {
        // Example: if view_bg_role is absent, the earlier lookups succeed and the message names
        // R.id.view_bg_role.
        break missingId;
      }

      id = R.id.view_head_border_role;
      View viewHeadBorderRole = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBorderRole == null) {
        break missingId;
      }

      // The root is cast again for the root field, giving the same object as container.
      return new ItemRoleViewHelpBinding((ConstraintLayout) rootView, ivHeadRole, ivRankingCrownRole,
          container, tvNicknameRole, viewBgRole, viewHeadBorderRole);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
