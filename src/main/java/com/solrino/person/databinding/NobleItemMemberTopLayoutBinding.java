/*
 * Binds the views of noble_item_member_top_layout to typed final fields: a LinearLayout root
 * containing an AvatarImageView, a KVipImageView, a nested LinearLayout and RelativeLayout, and
 * two TextViews. inflate creates the tree and passes its root to bind, which fetches the six
 * children by id in a fixed order and builds the binding only when every one is found. A missing
 * id ends in a NullPointerException naming it. A found view of the wrong class ends instead in a
 * ClassCastException at the lookup.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

public final class NobleItemMemberTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView ivImage;

  @NonNull
  public final KVipImageView ivKlogo;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvName;

  private NobleItemMemberTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView ivImage, @NonNull KVipImageView ivKlogo,
      @NonNull LinearLayout llGroup, @NonNull RelativeLayout rlImage,
      @NonNull TextView tvExpiration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivKlogo = ivKlogo;
    this.llGroup = llGroup;
    this.rlImage = rlImage;
    this.tvExpiration = tvExpiration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleItemMemberTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleItemMemberTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned. The parent is used for its layout
    // params, and the branch below does the attaching.
    View root = inflater.inflate(R.layout.noble_item_member_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleItemMemberTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns its result as whatever type the variable asks for, so the cast
    // happens on assignment. If iv_image named, say, a plain ImageView, this line would throw
    // before the null check.
    missingId: {
      id = R.id.iv_image;
      AvatarImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_klogo;
      KVipImageView ivKlogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKlogo == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout or the cast throws.
      return new NobleItemMemberTopLayoutBinding((LinearLayout) rootView, ivImage, ivKlogo, llGroup,
          rlImage, tvExpiration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
