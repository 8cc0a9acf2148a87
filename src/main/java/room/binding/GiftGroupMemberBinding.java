/*
 * Binds the gift group member skeleton layout: a ConstraintLayout root with a rules icon, a
 * skeleton header placeholder and a member list title. inflate creates the tree, and bind resolves
 * the three children in a fixed order. The binding is built only once all three are present.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class GiftGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rulesIcon;

  @NonNull
  public final SkeletonRectView skeletonHeader;

  @NonNull
  public final AppCompatTextView memberListTitle;

  private GiftGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rulesIcon, @NonNull SkeletonRectView skeletonHeader,
      @NonNull AppCompatTextView memberListTitle) {
    this.rootView = rootView;
    this.rulesIcon = rulesIcon;
    this.skeletonHeader = skeletonHeader;
    this.memberListTitle = memberListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_gift_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order: rule icon, header, title. The first lookup that returns null breaks
      // out, so only that view is reported. For example, with iv_rule present but sk_header
      // missing, the message names sk_header even if the title is also absent.
      id = R.id.iv_rule;
      AppCompatImageView rulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (rulesIcon == null) {
        break missingId;
      }

      id = R.id.sk_header;
      SkeletonRectView skeletonHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeader == null) {
        break missingId;
      }

      id = R.id.tv_member_list_title;
      AppCompatTextView memberListTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberListTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GiftGroupMemberBinding((ConstraintLayout) rootView, rulesIcon, skeletonHeader,
          memberListTitle);
    }
    // getResourceName turns the stored int ID into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
