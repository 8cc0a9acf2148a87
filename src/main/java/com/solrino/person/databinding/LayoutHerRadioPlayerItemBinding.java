/*
 * Binds layout_her_radio_player_item, a LinearLayout root, to typed fields. It has the same three
 * child ids as the novel item binding: iv_novel_cover, rcfl_container and tv_novel_title. The
 * field names follow those ids, but the layout inflated here is layout_her_radio_player_item.
 * inflate attaches the root if asked and always ends in bind, which throws a NullPointerException
 * with the resource name of the first id not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

public final class LayoutHerRadioPlayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final RCFrameLayout rcflContainer;

  @NonNull
  public final TextView tvNovelTitle;

  private LayoutHerRadioPlayerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNovelCover, @NonNull RCFrameLayout rcflContainer,
      @NonNull TextView tvNovelTitle) {
    this.rootView = rootView;
    this.ivNovelCover = ivNovelCover;
    this.rcflContainer = rcflContainer;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root comes back detached and without parent-supplied layout
   * params.
   */
  @NonNull
  public static LayoutHerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below is what attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_her_radio_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHerRadioPlayerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is iv_novel_cover, rcfl_container, tv_novel_title; a miss stops the search,
      // so later children are not checked.
      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.rcfl_container;
      RCFrameLayout rcflContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcflContainer == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutHerRadioPlayerItemBinding((LinearLayout) rootView, ivNovelCover,
          rcflContainer, tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
