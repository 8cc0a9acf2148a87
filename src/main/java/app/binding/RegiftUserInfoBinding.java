/*
 * Binds item_regift_user_info, a ConstraintLayout row with an RCImageView, an AvatarImageView, a
 * notice icon and a name text. The root is exposed twice, through getRoot and as the container
 * field, and bind sets both from the same view. inflate builds the row detached, attaches it on
 * request and then binds it. bind stops at the first missing child and reports its id.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCImageView;

public final class RegiftUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root: bind casts rootView for it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * can not be null
   */
  @NonNull
  public final RCImageView headCvRegift;

  @NonNull
  public final AvatarImageView headUserRegift;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final TextView tvNameRegift;

  /**
   * The parameter order differs from the field order, with container fifth; bind passes its
   * arguments in this parameter order.
   */
  private RegiftUserInfoBinding(@NonNull ConstraintLayout root, @NonNull RCImageView headCvRegift,
      @NonNull AvatarImageView headUserRegift, @NonNull ImageView ivNotice,
      @NonNull ConstraintLayout container, @NonNull TextView tvNameRegift) {
    this.root = root;
    this.headCvRegift = headCvRegift;
    this.headUserRegift = headUserRegift;
    this.ivNotice = ivNotice;
    this.container = container;
    this.tvNameRegift = tvNameRegift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegiftUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegiftUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching is the job of the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_regift_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_cv_regift;
      RCImageView headCvRegift = ViewBindings.findChildViewById(rootView, id);
      if (headCvRegift == null) {
        break missingId;
      }

      id = R.id.head_user_regift;
      AvatarImageView headUserRegift = ViewBindings.findChildViewById(rootView, id);
      if (headUserRegift == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so id keeps holding
      // iv_notice until tv_name_regift is set next.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_name_regift;
      TextView tvNameRegift = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRegift == null) {
        break missingId;
      }

      return new RegiftUserInfoBinding((ConstraintLayout) rootView, headCvRegift, headUserRegift, ivNotice, container, tvNameRegift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
