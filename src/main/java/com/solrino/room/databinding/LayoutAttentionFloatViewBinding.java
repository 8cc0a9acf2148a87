/*
 * Binds the layout_attention_float_view content, which is inflated into a caller-supplied parent
 * that then serves as the binding root. inflate appends the views to parent and binds parent. bind
 * looks up seven required children (an avatar, a close icon, a container, three texts and an
 * AttentionButton) in declaration order. It either returns the filled binding or throws for the
 * first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LayoutAttentionFloatViewBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull
  public final AvatarImageView aivHostHead;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final AttentionButton tvItemStatus;

  @NonNull
  public final TextView tvJoinFansGroup;

  @NonNull
  public final TextView tvTips;

  private LayoutAttentionFloatViewBinding(@NonNull View rootView,
      @NonNull AvatarImageView aivHostHead, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLayout, @NonNull TextView tvHostName,
      @NonNull AttentionButton tvItemStatus, @NonNull TextView tvJoinFansGroup,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.aivHostHead = aivHostHead;
    this.ivClose = ivClose;
    this.llLayout = llLayout;
    this.tvHostName = tvHostName;
    this.tvItemStatus = tvItemStatus;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttentionFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the NonNull annotation, because the views are attached to parent
    // and parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent directly, so there is no separate
    // addView step or attach flag here.
    inflater.inflate(R.layout.layout_attention_float_view, parent);
    // Lookups cover every child of parent, so ids from this layout must not repeat among views
    // parent already holds.
    return bind(parent);
  }

  @NonNull
  public static LayoutAttentionFloatViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still set; a missing tv_tips after six successful
    // lookups reports tv_tips.
    missingId: {
      id = R.id.aiv_host_head;
      AvatarImageView aivHostHead = ViewBindings.findChildViewById(rootView, id);
      if (aivHostHead == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AttentionButton tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_join_fans_group;
      TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFansGroup == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new LayoutAttentionFloatViewBinding(rootView, aivHostHead, ivClose, llLayout,
          tvHostName, tvItemStatus, tvJoinFansGroup, tvTips);
    }
    // Resolves the failing id to its resource name so the exception points at the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
