/*
 * Binds dialog_gift_story, a RelativeLayout root with seven required children: two ImageViews, a
 * LinearLayout, a RecyclerView and three TextViews. inflate always ends in bind, and bind can also
 * wrap a root inflated elsewhere. bind tries the ids in order and builds the binding only after
 * every lookup has returned a view. Any miss jumps past the return to the error path.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogGiftStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * Filled from the library_card_close id, so search for that id, not a story-related one, when
   * editing the layout.
   */
  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final LinearLayout llStory;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TextView tvGiftIntroduce;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvLink;

  private DialogGiftStoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView libraryCardClose, @NonNull LinearLayout llStory,
      @NonNull RecyclerView rvStory, @NonNull TextView tvGiftIntroduce,
      @NonNull TextView tvGiftName, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.libraryCardClose = libraryCardClose;
    this.llStory = llStory;
    this.rvStory = rvStory;
    this.tvGiftIntroduce = tvGiftIntroduce;
    this.tvGiftName = tvGiftName;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_gift_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block is left by break on the first null, which skips the return; the code after
    // the block runs only on that path.
    missingId: {
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.library_card_close;
      ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardClose == null) {
        break missingId;
      }

      id = R.id.ll_story;
      LinearLayout llStory = ViewBindings.findChildViewById(rootView, id);
      if (llStory == null) {
        break missingId;
      }

      id = R.id.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tv_gift_introduce;
      TextView tvGiftIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new DialogGiftStoryBinding((RelativeLayout) rootView, ivGiftIcon, libraryCardClose,
          llStory, rvStory, tvGiftIntroduce, tvGiftName, tvLink);
    }
    // The thrown type is NullPointerException although nothing was dereferenced, so a caller that
    // wants to detect a layout lacking these views must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
