/*
 * Binds the make-friend-intention dialog layout to typed fields: two tag flow layouts plus cancel
 * and confirm texts. Both inflate overloads end in bind. bind checks each child in a fixed order
 * and builds the instance only when all four exist, so no field is ever null. Nothing is held
 * besides the final view references.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class DialogMakeFriendIntentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout ftlSelectedTag;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogMakeFriendIntentionBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout ftlSelectedTag, @NonNull FlowTagLayout ftlTags,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ftlSelectedTag = ftlSelectedTag;
    this.ftlTags = ftlTags;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeFriendIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeFriendIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the root is added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_make_friend_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeFriendIntentionBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.ftl_selected_tag;
      // Lookups run in the order selected tags, tags, cancel, confirm; the first one absent
      // decides which id the exception reports, and the lookups after it never run.
      FlowTagLayout ftlSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ftlSelectedTag == null) {
        break missingId;
      }

      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even though
      // every child was found.
      return new DialogMakeFriendIntentionBinding((LinearLayout) rootView, ftlSelectedTag, ftlTags,
          tvCancel, tvConfirm);
    }
    // Example: if only tv_confirm is absent, the first three lookups succeed and id holds
    // R.id.tv_confirm when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
