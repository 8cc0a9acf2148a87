/*
 * Binds layout_her_novel_item, a LinearLayout root holding a cover ImageView, an RCFrameLayout and
 * a title TextView, to typed fields. inflate builds the tree, attaches it to parent only when
 * asked, and calls bind. bind requires all three ids and throws a NullPointerException naming the
 * first one absent. LayoutHerRadioPlayerItemBinding looks up the same three ids but inflates a
 * different layout.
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

public final class LayoutHerNovelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final RCFrameLayout rcflContainer;

  @NonNull
  public final TextView tvNovelTitle;

  private LayoutHerNovelItemBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static LayoutHerNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHerNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the view is added before binding,
    // so a failed bind leaves it attached to parent, and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_her_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHerNovelItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order cover, container, title; the first missing one stops the search and
      // is the only one reported.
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

      // Requires a LinearLayout root for the cast.
      return new LayoutHerNovelItemBinding((LinearLayout) rootView, ivNovelCover, rcflContainer,
          tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
