/*
 * Binds a PKAttentionTextView and a background image from the PK line attention layout to typed
 * fields. The static factories are the only way to get an instance. bind checks both ids under a
 * root and throws if either is missing, and inflate adds the layout's views into a parent and
 * binds that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionTextView;

public final class LayoutPkLineAttentionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PKAttentionTextView attentionTvFollow;

  /**
   * Looked up as R.id.bg, not under a name matching the field.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  private LayoutPkLineAttentionViewBinding(@NonNull View rootView,
      @NonNull PKAttentionTextView attentionTvFollow, @NonNull AppCompatImageView ivBackground) {
    this.rootView = rootView;
    this.attentionTvFollow = attentionTvFollow;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkLineAttentionViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.attention_tv_follow;
      // The result is cast to PKAttentionTextView on assignment. A view with this id but of
      // another class throws ClassCastException instead of taking the missing-view path.
      PKAttentionTextView attentionTvFollow = ViewBindings.findChildViewById(rootView, id);
      if (attentionTvFollow == null) {
        break missingId;
      }

      id = R.id.bg;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new LayoutPkLineAttentionViewBinding(rootView, attentionTvFollow, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPkLineAttentionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as the root, the inflated views go straight into parent, and parent is what bind
    // searches.
    inflater.inflate(R.layout.layout_pk_line_attention_view, parent);
    return bind(parent);
  }
}
