/*
 * Binds the friend-intention tag item: a FrameLayout root with a delete icon and a content label.
 * bind resolves both children by id, delete icon first, and returns a binding only when both
 * exist; inflate feeds its freshly built tree into bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemMakeFriendIntentionTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView contentText;

  /**
   * Private, so instances come only from bind, which ensures all three references are non-null.
   */
  private ItemMakeFriendIntentionTagBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeFriendIntentionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeFriendIntentionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; the addView below does it instead, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_make_friend_intention_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeFriendIntentionTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ItemMakeFriendIntentionTagBinding((FrameLayout) rootView, deleteIcon, contentText);
    }
    // Reached only by a break: if iv_delete is found but tv_content is not, id is R.id.tv_content
    // and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
